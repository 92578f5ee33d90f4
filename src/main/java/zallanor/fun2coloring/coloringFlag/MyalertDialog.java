/*
 * Title-less, full-screen dialog built from optionsdialog1 with three image buttons. On creation
 * it reads the static playGame.country_id to choose which buttons to show. For the six values
 * listed in onCreate only clearlevelList is shown; for any other value, list_button and
 * next_button are shown instead. It only sets visibility and attaches no click handlers.
 */
package zallanor.fun2coloring.coloringFlag;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import kids.fun2.color.R;

public class MyalertDialog
  extends Dialog
{
  ImageView cmplist;
  ImageView list;
  ImageView next;
  
  /**
   * The theme is passed straight to Dialog; the constructor is protected, so only this package or
   * subclasses can create the dialog.
   */
  protected MyalertDialog(Context context, int theme)
  {
    super(context, theme);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The feature must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.optionsdialog1);
    
    this.list = ((ImageView)findViewById(R.id.list_button));
    this.next = ((ImageView)findViewById(R.id.next_button));
    this.cmplist = ((ImageView)findViewById(R.id.clearlevelList));
    // country_id is read once, when the dialog is created; INVISIBLE hides the other buttons but
    // keeps their layout space.
    if ((playGame.country_id == 15) || (playGame.country_id == 35) || (playGame.country_id == 59) || (playGame.country_id == 83) || (playGame.country_id == 113) || (playGame.country_id == 144))
    {
      this.list.setVisibility(View.INVISIBLE);
      this.next.setVisibility(View.INVISIBLE);
      this.cmplist.setVisibility(View.VISIBLE);
    }
    else
    {
      this.list.setVisibility(View.VISIBLE);
      this.next.setVisibility(View.VISIBLE);
      this.cmplist.setVisibility(View.INVISIBLE);
    }
  }
}
