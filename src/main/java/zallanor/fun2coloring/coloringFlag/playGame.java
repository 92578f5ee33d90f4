/*
 * A custom Android view that lets the player colour the parts of one country's flag by dragging
 * swatches from a palette onto them. The constructor loads one bitmap per flag part, plus each
 * part's starting and target colours, for the static country_id. Touch events record press, drag
 * and release points and then call invalidate. onDraw does all layout and hit-testing and
 * recolours parts, reading those points together with the hint state shared with
 * CountriesNameActivity and ColoringFlagLevels. When every current colour equals its target
 * colour, onDraw records the flag as done in the database. The static flg_status picks between the
 * interactive paint screen and a screen that only shows the finished flag.
 */
package zallanor.fun2coloring.coloringFlag;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.utils.SharedPrefUtils;
import zallanor.fun2coloring.utils.SoundUtils;

import kids.fun2.color.R;

public class playGame extends View {

	/**
	 * Centre of the palette press; while scalImg is set, onDraw draws a 60 by 60 swatch 30 pixels
	 * up and left of this point so it sits centred on the finger.
	 */
	private int x_cnter, y_cnter;
	boolean isReleaseOnImage, scalImg, isdragColor;
	/**
	 * Index into ColoringFlagLevels.conlist; it must be set before the view is built, because the
	 * constructor reads the country's data from it.
	 */
	static int country_id;
	/**
	 * True shows the paint screen; false shows the flag already in its target colours.
	 */
	static boolean flg_status;
	Context context;
	Bitmap 	secondhintimg, no_hint, hintbutton_us, hintbutton_s, gameplay_bg, color_tbg, color_p, scalImage, b;
	int     x1, x2, x_clr;
    double  canvaswidth, canvasheight;
	int 	gap, rectWidth, recthight, Y, fontheight, drag_x, drag_y, nohint_w;   
	int 	hinthelp_h, hinthelp_w, hintbutton_h, hintbutton_w, dragcolor_h, dragclor_w, hint_h, hint_w, hint_x, hint_y, scoredrawY, k,ycord1rw, ycord2rw;
    /**
     * i is a shared field that several loops use as their counter, so its value after any method
     * call is not meaningful.
     */
    int i = 0, colorfill =0;
    boolean drag_color = false, hintclick, firsthint,secondhint;
    String setcolor = "FFFFFF";
	int total ,check;
	int[] drawableId;
	String[] colortable, final_color, current_color;
	Rect cntry_bound, bounds;
	String name,colorlist;
	/**
	 * bitmap_array holds each part as currently coloured, at the size it was decoded.
	 * temp_bitarray keeps the bitmap each part was loaded with, and painting always scales from
	 * it.
	 */
	Bitmap[] bitmap_array, temp_bitarray;
	/**
	 * Screen position and size of each part, recomputed in every onDraw pass and used by the
	 * release hit test.
	 */
	int[] X_cord, Y_cord, Img_height, Img_width;
	int XXup, YYup, XXdwn, YYdwn;
	boolean isTuchOnImage, IsPaint;
	Canvas canvas;
	Drawable drawable;
	boolean[] boolmatch;

	
	/*
	 * Constructor for the play game class.
	 */
	public playGame(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		isTuchOnImage = true;
		secondhintimg = null;
		no_hint = null;
		hintbutton_us = null;
		hintbutton_s = null;
		gameplay_bg = null;
		color_tbg = null;
		color_p =null;
		// Each resource is decoded once here; onDraw rescales the fields in place on later passes.
		secondhintimg = BitmapFactory.decodeResource(
					getResources(), R.drawable.choose_any_block_to_color);
			no_hint = BitmapFactory.decodeResource(getResources(),
					R.drawable.maximum_text);
			hintbutton_us = BitmapFactory.decodeResource(getResources(),
					R.drawable.help);
			hintbutton_s = BitmapFactory.decodeResource(getResources(),
					R.drawable.help);
			gameplay_bg = BitmapFactory.decodeResource(getResources(),
					R.drawable.background);
			color_tbg = BitmapFactory.decodeResource(getResources(),
					R.drawable.color_table2);
			color_p = BitmapFactory.decodeResource(getResources(),
					R.drawable.rajesh2);
			colorlist = ColoringFlagLevels.conlist.get(country_id).getColor_table();
			// Fills colortable and boolmatch before the part arrays below are sized from the part
			// count.
			getcolor(colorlist);
			total = ColoringFlagLevels.conlist.get(country_id).getImage().size();
			drawableId = new int[total];
			bitmap_array = new Bitmap[total];
			temp_bitarray = new Bitmap[total];
			X_cord = new int[total];
			Y_cord = new int[total];
			Img_height = new int[total];
			Img_width = new int[total];
			final_color = new String[total];
			current_color = new String[total];
			cntry_bound = new Rect();
			bounds = new Rect();
			name = ColoringFlagLevels.conlist.get(country_id).getName().toUpperCase();
			setOnTouchListener(touchListener);
	
			// resolve each part's drawable id from its file name
	
			try {
				for (i = 0; i < total; i++) {
					String partName = ColoringFlagLevels.conlist.get(country_id).getImage().get(i).getName();
					// Drops the last four characters, such as a file extension, so the remaining
					// text can be looked up as a field on R.drawable; for example "star.png"
					// becomes "star".
					partName = partName.substring(0, partName.length()-4);
					drawableId[i] = R.drawable.class.getField(partName).getInt(null);
					bitmap_array[i] = BitmapFactory.decodeResource(
							getResources(), drawableId[i]);
					temp_bitarray[i] = bitmap_array[i];
					String finalColor = ColoringFlagLevels.conlist.get(country_id).getImage().get(i).getFinalColor();
					// Colour strings keep everything after their first two characters, the form
					// imagColorChange parses as hex.
					final_color[i] = finalColor.substring(2);
					// The end index comes from the final colour's length, so the starting colour
					// string must be at least that long or substring throws.
					current_color[i] = ColoringFlagLevels.conlist.get(country_id).getImage().get(i).getIntialColor().substring(2, finalColor.length());
				}
					} catch (Exception e) {
				// An exception ends the loop, so any later parts keep null bitmaps and colours.
				System.out.println("Exception      :" + e);
			}
		}

	/*
	 * Fills every non-transparent pixel of the bitmap with the given hex color.
	 */
	public Bitmap imagColorChange(Bitmap bmap, String color) {
		// Recolours the bitmap in place and returns the same object, so setPixels needs a mutable
		// bitmap; on an immutable one the failure is caught and the bitmap comes back unchanged.
		int pich = bmap.getHeight();
		int picw = bmap.getWidth();
		int[] pix = new int[picw * pich];
		// Parses the colour as hex. A non-hex string, or one above 7FFFFFFF, throws
		// NumberFormatException to the caller.
		int p = Integer.valueOf(color, 16);
		bmap.getPixels(pix, 0, picw, 0, 0, picw, pich);

		for (int i = 0; i < pix.length; i++) {
			// Only pixels whose whole ARGB value is exactly 0 stay as they are; every other pixel,
			// partly transparent ones included, is replaced.
			if (pix[i] != 0) {			
				pix[i] = (pix[i] & 0xff000000) | p & 0xFFFFFF;
				// Overwrites the value from the line above with full alpha OR p, so "FF0000" gives
				// the pixel 0xFFFF0000.
				pix[i] = ((255 << 24)) | p;
			}
		}

		try {
			bmap.setPixels(pix, 0, picw, 0, 0, picw, pich);
		} catch (Exception e) {
			System.out.println("exception :::::::::" + e);

		}

		return bmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Any exception is swallowed below, which ends drawing for that frame wherever it
		// happened.
		try {
			this.canvas = canvas;
			Paint p = new Paint();
			canvaswidth = canvas.getWidth();
			canvasheight = canvas.getHeight();
			p.setColor(Color.WHITE);
			// Sizes are percentages of the canvas; on an 800-pixel-high canvas the font is 3.75 *
			// 800 / 100 = 30 pixels.
			fontheight = (int) (3.75 * canvasheight / 100);
			p.setTextSize(fontheight);
			p.setStyle(Paint.Style.FILL);
			p.setAntiAlias(true);
			p.setTypeface(MainMenuActivity.face);
			p.setFakeBoldText(true);

			int color_tbgx = (int) (97.91666666666667 * canvaswidth / 100);
			int color_tbgy = (int) (17.5 * canvasheight / 100);

			// Rescaling the field itself on each pass means every later pass starts from the
			// previously scaled copy, not the decoded resource.
			color_tbg = Bitmap.createScaledBitmap(color_tbg, color_tbgx,
					color_tbgy, false);

			int y_y = (int) (71.25 * canvasheight / 100);

			Y = (int) (1.25 * canvasheight / 100);
			scoredrawY = (int) (7.5 * canvasheight / 100);

			gameplay_bg = Bitmap.createScaledBitmap(gameplay_bg,
					(int) canvaswidth, (int) canvasheight, false);

			canvas.drawBitmap(gameplay_bg, 0, 0, null);

			hinthelp_h = (int) (12.75 * canvasheight / 100);
			hinthelp_w = (int) (51.25 * canvaswidth / 100);
			hintbutton_h = (int) (7.375 * canvasheight / 100);
			hintbutton_w = (int) (22.083333333333332 * canvaswidth / 100);
			dragclor_w = (int) (82.08333333333333 * canvaswidth / 100);
			dragcolor_h = (int) (13.875 * canvasheight / 100);
			hint_h = (int) (4.625 * canvasheight / 100);
			hint_w = (int) (55 * canvaswidth / 100);
			nohint_w = (int) (82.08333333333333 * canvaswidth / 100);
			
			scalImage = Bitmap.createScaledBitmap(color_p,60, 60, false);
			// resize the images
			secondhintimg = Bitmap.createScaledBitmap(secondhintimg, hint_w,
					hint_h, false);
			no_hint = Bitmap.createScaledBitmap(no_hint, nohint_w, hint_h,
					false);

			hint_x = (int) (12.5 * canvaswidth / 100);
			hint_y = (int) (56.25 * canvasheight / 100);

			// draw the extra buttons like hint,etc..
			if (flg_status) {
				// paint mode: hint button, palette and editable parts
				if (hintclick) {
					canvas.drawBitmap(hintbutton_s, 10, Y, null);
					hintclick = false;
				} else {
					canvas.drawBitmap(hintbutton_us, 10, Y, null);
				}

				// displaying count on top..
				canvas.drawText("" + ColoringFlagLevels.hintcntr, hintbutton_w + 5,
						scoredrawY, p);
				canvas.drawBitmap(color_tbg, 5, y_y, null);
								
				// Hint stages: 1 limits the palette to target colours, 2 arms the auto-paint hint
				// and advances to 3, and 4 shows the "no more hints" image.
				if (CountriesNameActivity.hintStage < 5) {
					if(CountriesNameActivity.hintStage ==1)
					{
						firsthint = true;
					}
					if(CountriesNameActivity.hintStage ==2)
					{
						secondhint =true;
						IsPaint =true;
						CountriesNameActivity.hintStage++;
					}
					
					if (CountriesNameActivity.hintStage == 4) {						
						canvas.drawBitmap(no_hint, hint_x, hint_y + 20, null);
						secondhint = false;
					}
				}

				if (secondhint) {
					canvas.drawBitmap(secondhintimg, hint_x,
							hint_y + fontheight + 5, null);
				}

				// On a 480-pixel-wide canvas, rectWidth is 60, gap is 15 and both rows start at x
				// = 20, so swatches sit at 20, 95, 170 and so on.
				gap = (int) (3.125 * canvaswidth / 100);
				rectWidth = (int) (12.5 * canvaswidth / 100);
				recthight = (int) (7.5 * canvasheight / 100);

				ycord1rw = (int) (72.125 * canvasheight / 100);
				ycord2rw = (int) (80.25 * canvasheight / 100);
				x1 = (int) (4.166666666666667 * canvaswidth / 100);	
				x_clr = x1;			
				x2 = (int) (4.166666666666667 * canvaswidth / 100);
				// Corner argument for the swatches: one third of rectWidth, which is 20 when
				// rectWidth is 60.
				int value =(int)(33.333333333333336 * rectWidth /100);

				// displaying country name on top
				int cntry_y = (int) (25 * canvasheight / 100);
				p.getTextBounds(name, 0, name.length(), cntry_bound);
				canvas.drawText(name, (int) canvaswidth / 2
						- cntry_bound.width() / 2, cntry_y, p);
				color_p = Bitmap
						.createScaledBitmap(color_p, rectWidth, recthight, false);				
				
				// colortable needs at least 12 entries; with fewer, indexing throws and the outer
				// catch ends the frame.
				if (!firsthint) {
					for (int j = 0; j < 12; j++) {					
						color_p = imagColorChange(color_p, colortable[j]);						
						color_p = getRoundedCornerBitmap(color_p, value);						
						if (j < 6) {
							
							canvas.drawBitmap(color_p, x1, ycord1rw, null);
							x1 = x1 + rectWidth + gap;
						} else {

							canvas.drawBitmap(color_p, x2, ycord2rw, null);
							x2 = x2 + rectWidth + gap;
						}
					}
				} else {
					// After the first hint, only swatches whose colour matches some part's target
					// colour are drawn and marked in boolmatch. Unmatched slots still advance x so
					// each colour keeps its position.
					for (int j = 0; j < 12; j++) {
						boolean bool = false;
						for (int k = 0; k < final_color.length; k++) {
							if (colortable[j].equalsIgnoreCase(final_color[k])) {
								bool = true;
								boolmatch[j] = true;
								color_p = imagColorChange(color_p, colortable[j]);
								color_p = getRoundedCornerBitmap(color_p, value);					
							}
						}

						if (j < 6) {
							if (bool) {
							
								canvas.drawBitmap(color_p, x1, ycord1rw, null);
							}
							x1 = x1 + rectWidth + gap;
						} else {
							if (bool) {
								
								canvas.drawBitmap(color_p, x2, ycord2rw, null);

							}
							x2 = x2 + rectWidth + gap;
						}
					}
				}
				for (i = 0; i < total; i++) {

					int x = Integer.valueOf(ColoringFlagLevels.conlist.get(country_id)
							.getImage().get(i).getX());
					int y = Integer.valueOf(ColoringFlagLevels.conlist.get(country_id)
							.getImage().get(i).getY());
					int imgwidth = Integer.valueOf(ColoringFlagLevels.conlist
							.get(country_id).getImage().get(i).getWidth());
					int imgheight = Integer.valueOf(ColoringFlagLevels.conlist
							.get(country_id).getImage().get(i).getHeight());

					// Part coordinates are given on a 480 by 800 reference layout. An x of 240 on
					// a 720-wide canvas becomes 50 percent, which is 360.
					double x_cord = ((x * 100.0) / 480.0);
					double y_cord = ((y * 100.0) / 800.0);

					X_cord[i] = (int) ((canvas.getWidth() * x_cord) / 100);
					Y_cord[i] = (int) ((canvas.getHeight() * y_cord) / 100);

					double imgw = ((imgwidth * 100.0) / 480.0);
					double imgh = ((imgheight * 100.0) / 800.0);

					Img_width[i] = (int) ((canvas.getWidth() * imgw) / 100);
					Img_height[i] = (int) ((canvas.getHeight() * imgh) / 100);
					Bitmap bitmap = Bitmap.createScaledBitmap(bitmap_array[i],
							Img_width[i], Img_height[i], true);

					canvas.drawBitmap(bitmap, X_cord[i], Y_cord[i], null);
				}

				
				if (scalImg) {
					scalImage = imagColorChange(scalImage, setcolor);
					
					scalImage = getRoundedCornerBitmap(scalImage, 20);
					canvas.drawBitmap(scalImage, x_cnter - 30,
							y_cnter - 30, null);

				}

				if (drag_color == false) {

					// The walk goes from the last part down, so where parts overlap the one drawn
					// on top takes the tap, and break stops after the first hit.
					for (i = total - 1; i > -1; i--) {
						Bitmap bitmap = Bitmap.createScaledBitmap(
								temp_bitarray[i], Img_width[i], Img_height[i],
								false);

						if (isTuchOnImage) {
							// Hint paint: the release point is tested against the part as is, and
							// the part is filled with its own target colour.
							if (secondhint) {
								if (IsPaint) {
									if (XXup > X_cord[i]
											&& XXup < X_cord[i] + Img_width[i]
											&& YYup > Y_cord[i]
											&& YYup < Y_cord[i] + Img_height[i]) {

										secondhint = false;
										// This also makes the target colour the active brush for
										// later drags.
										setcolor = final_color[i];
										
										if (SharedPrefUtils
												.getSoundStatus(context)) {
											if (SoundUtils.waterDrip != null) 
											{
												SoundUtils.waterDrip.play();
											}
										}										
										b = imagColorChange(bitmap, setcolor);

										IsPaint = false;
										bitmap_array[i] = b;
										current_color[i] = setcolor;
										canvas.drawBitmap(b, X_cord[i],
												Y_cord[i], null);
										break;
									}
								}
							} else if (IsPaint) {
								// A normal drop is tested 1.5 swatch heights above the finger,
								// where the dragged swatch is drawn; with recthight 60 that is 90
								// pixels higher.
								if (XXup > X_cord[i] && XXup < X_cord[i] + Img_width[i]
										&& YYup - (recthight + recthight / 2) > Y_cord[i]
										&& YYup - (recthight + recthight / 2) < Y_cord[i]
												+ Img_height[i]) {

									{
										if (SharedPrefUtils
												.getSoundStatus(context)) {
											if (SoundUtils.waterDrip != null) {
												SoundUtils.waterDrip.play();
											}
										}
										// The part is rebuilt from its original bitmap at screen
										// size, recoloured, and stored, so the next loop draws it
										// scaled from this copy.
										b = imagColorChange(
												bitmap, setcolor);
										
										IsPaint = false;
										bitmap_array[i] = b;
										current_color[i] = setcolor;
										canvas.drawBitmap(b, X_cord[i],
												Y_cord[i], null);
										break;
									}
								}
							}
						}

					}

					// Redraws every part, including any just painted, from bitmap_array.
					for (i = 0; i < total; i++) {
						Bitmap bitmap = Bitmap.createScaledBitmap(
								bitmap_array[i], Img_width[i],
								Img_height[i], true);

						canvas.drawBitmap(bitmap, X_cord[i], Y_cord[i], null);

					}

				} else {					
					color_p = imagColorChange(color_p, setcolor);
					color_p = getRoundedCornerBitmap(color_p, value);	
					// While dragging, the swatch is centred horizontally on the finger and drawn
					// above it, matching the offset used by the drop hit test.
					canvas.drawBitmap(color_p, drag_xcord - rectWidth / 2,
							drag_ycord - (recthight + recthight / 2), null);

				}

				if (colormatch()) {
					// Turning off touch on the parts stops any further painting once the flag
					// matches.
					isTuchOnImage = false;

					// The isHintAdded flag allows only one database update per completion, because
					// it is cleared straight after.
					if (FlagPaintingActivity.isHintAdded) {
						String c_id = String.valueOf(country_id + 1);
						ColoringFlagLevels.db.updateStatus(c_id, 1);
						check = flagCompleted();
						FlagPaintingActivity.isHintAdded = false;
						
						// An even completed count sets isScoreUpdated and an odd one sets
						// isGamecomplete.
						if (check % 2 == 0) {
							FlagPaintingActivity.isScoreUpdated = true;
						}
						
						if (check % 2 != 0) {
							FlagPaintingActivity.isGamecomplete = true;
						}
					}

				}

			} else 
			{
				int cntry_y = (int) (25 * canvasheight / 100);
				p.getTextBounds(name, 0, name.length(), cntry_bound);
				canvas.drawText(name, (int) canvaswidth / 2
						- cntry_bound.width() / 2, cntry_y, p);		
				
				for (i = 0; i < total; i++) {

					int x = Integer.valueOf(ColoringFlagLevels.conlist.get(country_id)
							.getImage().get(i).getX());
					int y = Integer.valueOf(ColoringFlagLevels.conlist.get(country_id)
							.getImage().get(i).getY());
					int imgwidth = Integer.valueOf(ColoringFlagLevels.conlist
							.get(country_id).getImage().get(i).getWidth());
					int imgheight = Integer.valueOf(ColoringFlagLevels.conlist
							.get(country_id).getImage().get(i).getHeight());

					double x_cord = ((x * 100.0) / 480.0);
					double y_cord = ((y * 100.0) / 800.0);

					X_cord[i] = (int) ((canvas.getWidth() * x_cord) / 100);
					Y_cord[i] = (int) ((canvas.getHeight() * y_cord) / 100);

					double imgw = ((imgwidth * 100.0) / 480.0);
					double imgh = ((imgheight * 100.0) / 800.0);

					Img_width[i] = (int) ((canvas.getWidth() * imgw) / 100);
					Img_height[i] = (int) ((canvas.getHeight() * imgh) / 100);
					Bitmap bitmap = Bitmap.createScaledBitmap(bitmap_array[i],
							Img_width[i], Img_height[i], true);

					// Parts not yet in their target colour are recoloured, so this screen always
					// shows the finished flag.
					if (!current_color[i].equalsIgnoreCase(final_color[i])) {
						bitmap = imagColorChange(bitmap, final_color[i]);
					}
					canvas.drawBitmap(bitmap, X_cord[i], Y_cord[i], null);
				}
				if (FlagPaintingActivity.isHintAdded) {
					FlagPaintingActivity.isHintAdded = false;
					FlagPaintingActivity.isColorFilledflg = true;
				}
			}
		} catch (Exception e) {
		}
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
		// Builds a new ARGB_8888 bitmap: an opaque mask is drawn, and SRC_IN then keeps the source
		// only where the mask has pixels.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The corner radius is ten times the argument, so 20 gives 200 pixels, larger than a
		// 60-pixel swatch; the circle at (pixels, pixels) also covers the top-left corner.
		canvas.drawRoundRect(rectF, pixels*10, pixels*10, paint);
		canvas.drawCircle(pixels, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	//handle a tap on the hint button and update the hint count
	public void hintcount(int x, int y) {
		// The hint button's hit area is the rectangle from (5, 10) to (hintbutton_w + 5,
		// hintbutton_h + 10), using sizes from the last onDraw pass.
		if (x > 5 && x < hintbutton_w + 5 && y > 10
				&& y < hintbutton_h + 10) {
			
			if (SharedPrefUtils
					.getSoundStatus(context)) {
				if (SoundUtils.waterDrip != null) {
					SoundUtils.waterDrip.play();
				}
			}

			hintclick = true;
			ColoringFlagLevels.isHintDispaly = false;
			if (ColoringFlagLevels.hintcntr > 0) {
				// While the auto-paint hint is armed, taps do not move the stage on.
				if(!secondhint)
				{
					CountriesNameActivity.hintStage++;
				}
				// Only moves into stages 1 and 2 cost a hint. For example, stage 0 goes to 1 and 1
				// goes to 2 with one hint taken each time; 3 goes to 4 for free and shows the "no
				// more hints" image.
				if (CountriesNameActivity.hintStage < 3) {
					ColoringFlagLevels.hintcntr--;
				}
			}
		}
	} 

	 OnTouchListener touchListener = new OnTouchListener() 
	{
		int action;

		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			action = event.getAction();
			// On press, painting is armed only if the hint is active; find_color then arms it
			// again if a swatch was hit.
			if (action == MotionEvent.ACTION_DOWN) {
				drag_color = false;
				XXdwn = (int) event.getX();
				YYdwn = (int) event.getY();
				
				if(secondhint)
				{
					IsPaint= true;
				}
				else
				{
					IsPaint = false;
				}
				find_color(XXdwn,YYdwn);
				hintcount(XXdwn, YYdwn);
				invalidate();
			} else if (action == MotionEvent.ACTION_UP) {
				
				scalImg =false;
				drag_color = false;
				// The release point is what onDraw hit-tests against the parts in the next pass.
				XXup = (int) event.getX();
				YYup = (int) event.getY();
				// Moves the drag preview to -100, outside the visible canvas.
				drag_xcord = -100;
				drag_ycord = -100;
				invalidate();
				

			} else if (action == MotionEvent.ACTION_MOVE) {
				scalImg =false;
				// Each move updates the preview position; onDraw draws the swatch there while
				// drag_color is set.
				drag_xcord = (int) event.getX();
				drag_ycord = (int) event.getY();
				invalidate();

			}

			return true;
		}

	};

	/**
	 * Field initialisers run in source order before the constructor body, so these are set before
	 * any touch can reach the listener.
	 */
	int drag_xcord = -100, drag_ycord = -100;
	
	//get the color table and store an array.
	public void getcolor(String ss) {
		// Each comma-separated entry loses its first two characters, and every match flag starts
		// false.
		colortable = ss.split(",");
		boolmatch = new boolean[colortable.length];
		for (i = 0; i < colortable.length; i++) {
			colortable[i] = colortable[i].substring(2);
			boolmatch[i]= false;
		}

	}
	
	//Compares the each color value 
	public boolean colormatch() {
		boolean chk = true;
		// True only when every part's current colour equals its target colour, ignoring case; with
		// no parts it is true.
		for (int j = 0; j < final_color.length; j++) {
			if (!final_color[j].equalsIgnoreCase(current_color[j])) {
				chk=false;
				break;
			}
		}
		return chk;
	}
	//find the color and assign value to setcolor
	public void find_color(int X ,int Y){
		int j =0 ;
		// Uses the swatch layout from the last paint-mode onDraw pass, so a press before that pass
		// finds no swatch. It tests XXdwn and YYdwn, which the listener sets to the point it
		// passes in.
		int xx1 = x_clr;
		int xx = xx1;
		  
		if(!firsthint){
			for (j = 0; j < 12; j++) 
			{
				
				// The two rows mirror onDraw: slots 0 to 5 use the top row and 6 to 11 the bottom
				// row, with separate x cursors xx and xx1.
				if (j < 6) {
					if (XXdwn > xx  && XXdwn < rectWidth + xx
							&& YYdwn > ycord1rw	&& YYdwn < ycord1rw + recthight ) 
					{
						drag_color = true;
						scalImg=true;
						IsPaint = true;
						ColoringFlagLevels.isHintDispaly1 = false;
						x_cnter=XXdwn;
						y_cnter=YYdwn;
						setcolor = colortable[j];
					}
					xx = xx + rectWidth + gap;
				} else {
					if (XXdwn > xx1 && XXdwn < rectWidth + xx1 && YYdwn > ycord2rw
							&& YYdwn < ycord2rw + recthight) {
						drag_color = true;
						scalImg=true;
						IsPaint = true;
						ColoringFlagLevels.isHintDispaly1 = false;
						x_cnter=XXdwn;

						y_cnter=YYdwn;
						setcolor = colortable[j];

					}
				   xx1 = xx1 + rectWidth + gap;
			     }
				
			}
		}
		else{
			// Same hit test as above, except a slot responds only if boolmatch marked its colour
			// as a target colour.
			for (j = 0; j < 12; j++) 
			{
				
				if (j < 6) {
					if (XXdwn > xx  && XXdwn < rectWidth + xx
							&& YYdwn > ycord1rw	&& YYdwn < ycord1rw + recthight && boolmatch[j] ) 
					{
						drag_color = true;
						scalImg=true;
						IsPaint = true;
						ColoringFlagLevels.isHintDispaly1 = false;
						x_cnter=XXdwn;
						y_cnter=YYdwn;
						setcolor = colortable[j];
					}
					xx = xx + rectWidth + gap;
				} else {
					if (XXdwn > xx1 && XXdwn < rectWidth + xx1 && YYdwn > ycord2rw
							&& YYdwn < ycord2rw + recthight && boolmatch[j] ) {
						drag_color = true;
						scalImg=true;
						IsPaint = true;
						ColoringFlagLevels.isHintDispaly1 = false;
						
						x_cnter=XXdwn;
						y_cnter=YYdwn;
						setcolor = colortable[j];

					}
				   xx1 = xx1 + rectWidth + gap;

			     }
			}
		}
		
	}
//count completed flags from the database cursor into colorfill
	public int flagCompleted() {
		Cursor cr = null;
		try {
			cr = ColoringFlagLevels.db.display();
			// Counts rows whose third column equals 1. colorfill is a field and is not cleared
			// first, so the result includes totals from any earlier call.
			int total = cr.getCount();
			cr.moveToFirst();
			for (int i = 0; i < total; i++) {
                
				if (cr.getInt(2) == 1) {
					colorfill = colorfill + 1;
				}

				cr.moveToNext();
			}
		} catch (Exception e) {
		} finally {
			// The cursor is closed even when reading it fails, and then whatever count has built
			// up so far is returned.
			if (cr != null) {

				cr.close();

			}
		}
		return colorfill;
	}
}
