/*
 * Title-less, full-screen dialog built from completedflagdialog with three image buttons, chosen
 * by the static playGame.country_id when the dialog is created. For the six values listed in
 * onCreate only filldialoglist is shown, and cmpnext_button and cmplist_button are hidden. For any
 * other value the two are shown and filldialoglist is hidden. Only visibility is set here.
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

public class MyalertDialogforcompletedflag
  extends Dialog
{
  ImageView cmplist;
  ImageView cmpnext;
  ImageView levelcmplist;
  
  /**
   * The theme is passed straight to Dialog; the constructor is protected, so only this package or
   * subclasses can create the dialog.
   */
  protected MyalertDialogforcompletedflag(Context context, int theme)
  {
    super(context, theme);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The feature must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.completedflagdialog);
    this.cmpnext = ((ImageView)findViewById(R.id.cmpnext_button));
    this.cmplist = ((ImageView)findViewById(R.id.cmplist_button));
    this.levelcmplist = ((ImageView)findViewById(R.id.filldialoglist));
    // Checked only when the dialog is first created; INVISIBLE keeps the hidden buttons' layout
    // space.
    if ((playGame.country_id == 15) || (playGame.country_id == 35) || (playGame.country_id == 59) || (playGame.country_id == 83) || (playGame.country_id == 113) || (playGame.country_id == 144))
    {
      this.levelcmplist.setVisibility(View.VISIBLE);
      this.cmplist.setVisibility(View.INVISIBLE);
      this.cmpnext.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.levelcmplist.setVisibility(View.INVISIBLE);
      this.cmplist.setVisibility(View.VISIBLE);
      this.cmpnext.setVisibility(View.VISIBLE);
    }
  }
}
