/*
 * Title-less, full-screen dialog built from optionsdailog2 with three image buttons, whose
 * visibility depends on the static playGame.country_id at creation. For the six values listed in
 * onCreate, perfectdialoglist is the only button shown. For any other value, perfect_next_button
 * and listbutton_1 are shown instead. No click handlers are set here.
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

public class MyalertDialog1
  extends Dialog
{
  ImageView listprefect;
  ImageView plist;
  ImageView pnext;
  
  /**
   * The theme is passed straight to Dialog; the constructor is protected, so only this package or
   * subclasses can create the dialog.
   */
  protected MyalertDialog1(Context context, int theme)
  {
    super(context, theme);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The feature must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.optionsdailog2);
    this.pnext = ((ImageView)findViewById(R.id.perfect_next_button));
    this.plist = ((ImageView)findViewById(R.id.listbutton_1));
    this.listprefect = ((ImageView)findViewById(R.id.perfectdialoglist));
    // Evaluated once, in onCreate; hidden buttons use INVISIBLE, so they keep their space in the
    // layout.
    if ((playGame.country_id == 15) || (playGame.country_id == 35) || (playGame.country_id == 59) || (playGame.country_id == 83) || (playGame.country_id == 113) || (playGame.country_id == 144))
    {
      this.listprefect.setVisibility(View.VISIBLE);
      this.pnext.setVisibility(View.INVISIBLE);
      this.plist.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.listprefect.setVisibility(View.INVISIBLE);
      this.pnext.setVisibility(View.VISIBLE);
      this.plist.setVisibility(View.VISIBLE);
    }
  }
}
