/*
 * Wraps a private SQLite database with two tables. Flag_status is keyed by text c_id and holds a
 * name and a non-null win_status; Hint_status is keyed by integer h_id and holds a non-null
 * status. The constructor opens or creates the database, then creates each table that isTableExit
 * reports missing. The other methods insert, query, update or delete rows through that one handle
 * until dbClose.
 */
package zallanor.fun2coloring.coloringFlag;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

public class Flagdatabase {
	private final String db_name="flag_db";
	private final String table_name="Flag_status";
	private final String creat_table="create table Flag_status(c_id text primary key,c_name text,win_status integer not null);";
	
	private final String table_name1="Hint_status";
	private final String creat_table1="create table Hint_status(h_id integer primary key,status integer not null);";
	
	Context mycontext;
	SQLiteDatabase db;
	
	public Flagdatabase(Context context) {
		mycontext=context;
		db=mycontext.openOrCreateDatabase(db_name,Context.MODE_PRIVATE, null);	
 
	    // A missing table is detected because querying it throws; the catch then returns false and
	    // the table is created.
	    if(!isTableExit(table_name))
	    {
	    	db.execSQL(creat_table);
	    }
	    
	    if(!isTableExit(table_name1))
	    {
	    	db.execSQL(creat_table1);
	    }
	}
    public boolean isTableExit(String table)
    {
    	boolean is_exist = false;
    	Cursor cur=null;
	    try
	    {
	      cur=db.query(table,null,null,null,null,null,null);
	      if(cur!=null)
	      {
	    	  is_exist = true;
	    	  cur.close();
	      }	
	      else
	      {
	    	  is_exist = false;
	    	  cur.close();
	      }
	    }
	    catch(Exception e)
	    {
	    	is_exist=false;
	    	if(cur!=null)
	    	{
	    		cur.close();
	    	}
	    }
	    return is_exist;
    }
    
    /**
     * SQLiteDatabase.insert reports constraint errors by returning -1 instead of throwing, so a
     * duplicate c_id leaves the existing row unchanged.
     */
    public void insertRecord(String id,String name,int win)
    {
    	ContentValues cv=new ContentValues();
        cv.put("c_id",id);
        cv.put("c_name", name);
        cv.put("win_status",win);
        db.insert("Flag_status",null,cv);
    }
    
    public void insertHintStatus(int id,int status)
    {
    	ContentValues cv=new ContentValues();
        cv.put("h_id",id);
        cv.put("status", status);
        db.insert("Hint_status",null,cv);
    }
    
    /**
     * Columns come back in the order c_id, c_name, win_status (cursor indices 0, 1, 2); with no
     * ORDER BY, row order is left to SQLite.
     */
    public Cursor display()
    {
    	 return db.query("Flag_status",
    			            new String[]{"c_id","c_name","win_status"},
    			            null, null, null, null, null);
    }
    
    public Cursor displayHinttatus()
    {
    	 return db.query("Hint_status",
    			            new String[]{"h_id","status"},
    			            null, null, null, null, null);
    }
    
    /**
     * Changes only rows whose c_id matches; an unknown id updates nothing and adds no row.
     */
    public void updateStatus(String id,int w)
    {
    	try
    	{
    		ContentValues changlValues=new ContentValues();
    		changlValues.put("win_status", w);
    		db.update("Flag_status", changlValues, "c_id=?", new String[]{id});
    	}
    	catch(SQLiteConstraintException e)
    	{
    		System.out.println("exception comes in the update "+e);
    	}
    }
    
    public void updateHintStatus(int id,int status)
    {
    	try
    	{
    		ContentValues changlValues=new ContentValues();
    		changlValues.put("status", status);
    		// The id is placed in the where clause as a quoted literal; SQLite converts it to an
    		// integer before comparing it with h_id.
    		db.update("Hint_status", changlValues, "h_id='"+id+"'", null);
    	}
    	catch(SQLiteConstraintException e)
    	{
    		System.out.println("exception comes in the update "+e);
    	}
    }
    
    /**
     * Removes every Flag_status row and leaves Hint_status untouched.
     */
    public void del()
    {
    	db.delete("Flag_status",null,null);
    }
    
    /**
     * The handle is not reopened, so this must be the last call made on the object.
     */
    public void dbClose()
    {
    	if(db!=null)
			db.close();
    }
}
