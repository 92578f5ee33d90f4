/*
 * Runs one flag-colouring level: it shows the play view and the stored score, then polls public
 * static event flags and turns each event into a reward sequence and an end-of-level dialog. A 1
 * ms Timer running MyTimer copies those flags into instance fields and posts r to the main-thread
 * Handler. r stops the polling and either starts the coin reward through resetCoins or shows the
 * completed-flag dialog directly. The coin reward reveals five coins 300 ms apart through
 * CoinRevealTimerTask, flies them to the logo in animateCoins, adds 5 to the stored score and
 * calls showWinDialog. onPause stops both timers and onResume restarts them.
 */
package zallanor.fun2coloring.coloringFlag;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.SettingsActivity;
import zallanor.fun2coloring.utils.AdManagerUtils;
import zallanor.fun2coloring.utils.CommonUtils;
import zallanor.fun2coloring.utils.RandomNumberGenerator;
import zallanor.fun2coloring.utils.SharedPrefUtils;
import zallanor.fun2coloring.utils.SoundUtils;

import java.util.Timer;
import java.util.TimerTask;

import kids.fun2.color.R;

public class FlagPaintingActivity extends Activity{
	
	/**
	 * Full display size in pixels, read in initializeUI. initCoins, resetCoins and the coin layout
	 * params scale from it, so initializeUI must run first.
	 */
	private int width;
	private int height;
	
	/**
	 * Play view taken from the layout. onDestroy recycles its bitmaps through this reference
	 * before clearing it.
	 */
	playGame flagView;
    /**
     * Recreated in every initializeUI and held statically, so the latest instance's player
     * replaces any earlier one.
     */
    public static FillColorMediaPlayer fillclr;
    
    /**
     * Event flags that MyTimer polls and clears. Nothing in this class sets them to true.
     */
    public static boolean isGamecomplete=false,isScoreUpdated=false;
    
    static boolean onclick;
    private ImageView targetImageView;
    
    private TextView scoreTextView,scoreTextLabel;
    
    FrameLayout frameLayout;
    
    private LinearLayout parentLayout;
    
    /**
     * isColorFilledflg is polled like the flags above. isHintAdded is set to true in initializeUI.
     */
    public static boolean isColorFilledflg=false,isHintAdded=false;
    /**
     * Per-instance copies of the events. MyTimer sets them, r reads them to pick the reward path,
     * and r or showWinDialog clears each one when its dialog opens.
     */
    boolean gameCompleted=false,scoreUpdated=false,colorcmp=false;
    private Timer timer;
    Handler handler;
    
    /**
     * Five coin views created in initCoins. Each index matches the counter value that reveals it.
     */
    private ImageView[] coinImageView = new ImageView[5];
    
    private Timer animationTimer;
	private CoinRevealTimerTask coinRevealTimerTask;
	/**
	 * -1 means no coin is shown yet. Each reveal tick increments the counter first, so values 0 to
	 * 4 show that coin and 5 ends the reveal.
	 */
	private int counter=-1;
	/**
	 * Records whether onPause interrupted a running reveal, so onResume knows to restart it.
	 */
	private boolean revealPaused;
	private RelativeLayout coinLayout;
	RelativeLayout.LayoutParams coinImageViewParams;
	/**
	 * Set by dialog buttons that already finish or restart the activity, so the dialogs' cancel
	 * listeners do not call finish a second time.
	 */
	public boolean dialogCancel;
	
	/**
	 * Runs on the main thread, posted by MyTimer. It cancels polling so that one event is handled
	 * once. A completed level or a score update gets the coin reward; colorcmp opens the
	 * completed-flag dialog straight away.
	 */
	Runnable r=new Runnable() {
		
		@Override
		public void run() {
			if(!isFinishing()){
				if(timer!=null){
					timer.cancel();
				}
				timer=null;
				if(gameCompleted){
					SoundUtils.playCheeringSound();	
					resetCoins();
					
				}
				if(scoreUpdated){
					resetCoins();
				}
				if(colorcmp){
					colorcmp=false;
					showCustomdialog2();
				}
				
			}
		}
	};
	
	
	
	/**
	 * Runs on the Timer thread and moves to the UI thread because it changes view visibility. With
	 * the 300 ms period from resetCoins, coins appear at 0, 300, 600, 900 and 1200 ms, and the
	 * tick at 1500 ms starts the flight.
	 */
	private class CoinRevealTimerTask extends TimerTask {

		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				public void run() {
					counter++;
					System.out.println("counter inner \t"+counter);
					
					switch (counter) {
					case 0:
						coinImageView[0].setVisibility(View.VISIBLE);
						if(SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
							SoundUtils.coinSound.play();
						break;
						
					case 1:
						coinImageView[1].setVisibility(View.VISIBLE);
						if(SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
							SoundUtils.coinSound.play();
						break;
						
					case 2:
						coinImageView[2].setVisibility(View.VISIBLE);
						if(SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
							SoundUtils.coinSound.play();
						break;
						
					case 3:
						coinImageView[3].setVisibility(View.VISIBLE);
						if(SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
							SoundUtils.coinSound.play();
						break;
						
					case 4:
						coinImageView[4].setVisibility(View.VISIBLE);
						if(SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
							SoundUtils.coinSound.play();
						break;
						
					default:
						// The counter goes back to -1 so that a later reward starts from the first
						// coin. The timer stops before the flight so that no further tick follows.
						counter=-1;
						stopAnimationTimer();
						animateCoins();
						break;
					}
					
				}
			});
			
		}

	}
	
	
	
	
	
	 /**
	  * Starts a reveal only if none is running, so calls from resetCoins and onResume never stack
	  * two timers. The counter is not reset here, so a restarted reveal resumes where it stopped.
	  */
	 public void startAnimationTimer(int startTime,int secondStartTime){
	   		System.out.println("counter\t timer\t"+timer);
			if(animationTimer==null){
				animationTimer=new Timer();
				coinRevealTimerTask=new CoinRevealTimerTask();
		    	animationTimer.schedule(coinRevealTimerTask, startTime,secondStartTime);
			}
	    	
	    }
	 
	 /**
	  * Does nothing when no reveal is running. It is also called from inside the reveal task
	  * itself.
	  */
	 public void stopAnimationTimer() {
			if (animationTimer != null) {
				animationTimer.cancel();
				animationTimer = null;
				coinRevealTimerTask = null;
			}
		}
	    
	 /**
	  * Flies all five coins together to one spot on targetImageView over 2 s. When the flight
	  * ends, it credits the reward and opens the win dialog.
	  */
	 private void animateCoins() {
			ObjectAnimator moveX = null, moveY = null, moveX1 = null, moveY1 = null, moveX2 = null, moveY2 = null, moveX3 = null, moveY3 = null, moveX4 = null, moveY4 = null;

			for (int i = 0; i < coinImageView.length; i++) {

				switch (i) {
				case 0:
					// translationX is measured from the coin's layout position, the same property
					// that setX wrote. The end value is the target's x plus a quarter of its
					// width, using integer division: a target at x=40 that is 200 wide gives 90.
					// Every coin gets the same end point, so the coins converge.
					moveX = ObjectAnimator
							.ofFloat(coinImageView[i], "translationX",
									targetImageView.getX()
											+ targetImageView.getWidth() / 4);
					moveY = ObjectAnimator
							.ofFloat(coinImageView[i], "translationY",
									targetImageView.getY()
											+ targetImageView.getHeight() / 4);
					break;
				case 1:
					moveX1 = ObjectAnimator.ofFloat(coinImageView[i],
							"translationX", targetImageView.getX()
									+ targetImageView.getWidth() / 4);
					moveY1 = ObjectAnimator.ofFloat(coinImageView[i],
							"translationY", targetImageView.getY()
									+ targetImageView.getHeight() / 4);
					break;
				case 2:
					moveX2 = ObjectAnimator.ofFloat(coinImageView[i],
							"translationX", targetImageView.getX()
									+ targetImageView.getWidth() / 4);
					moveY2 = ObjectAnimator.ofFloat(coinImageView[i],
							"translationY", targetImageView.getY()
									+ targetImageView.getHeight() / 4);
					break;
				case 3:
					moveX3 = ObjectAnimator.ofFloat(coinImageView[i],
							"translationX", targetImageView.getX()
									+ targetImageView.getWidth() / 4);
					moveY3 = ObjectAnimator.ofFloat(coinImageView[i],
							"translationY", targetImageView.getY()
									+ targetImageView.getHeight() / 4);
					break;
				case 4:
					moveX4 = ObjectAnimator.ofFloat(coinImageView[i],
							"translationX", targetImageView.getX()
									+ targetImageView.getWidth() / 4);
					moveY4 = ObjectAnimator.ofFloat(coinImageView[i],
							"translationY", targetImageView.getY()
									+ targetImageView.getHeight() / 4);
					break;

				default:
					break;
				}
			}
			  
			// The listener is attached after start(). It still receives the end callback, because
			// this main-thread code finishes long before the 2 s run can end.
			AnimatorSet animSetXY = new AnimatorSet();
			animSetXY.playTogether(moveX, moveY, moveX1, moveY1, moveX2, moveY2,
					moveX3, moveY3, moveX4, moveY4); 
			animSetXY.setDuration(2000);
			animSetXY.start();
			
			if (SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this)) 
				SoundUtils.coinReleaseSound2.play();
			
			animSetXY.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {

					// Removes the coin row, then adds 5 to the saved score. A score of 30 becomes
					// 35 both on screen and in SharedPrefUtils, and only after that does the
					// dialog appear.
					parentLayout.removeView(coinLayout);
					if (SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
						SoundUtils.waterDrip.play();
					
					int score=SharedPrefUtils.getScore(FlagPaintingActivity.this);
			    	score +=5;
			    	
			    	scoreTextView.setText(String.valueOf(score));
			    	SharedPrefUtils.setScore(FlagPaintingActivity.this, score);

					if (SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
						SoundUtils.playBgMusicRhyme();
									
					
					showWinDialog();

				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}
			});
		}
     
    /**
     * Moves the hint hand from its layout position a third of the screen width to the right and
     * half the height up over 4 s; on a 1080x1920 display that is 360 px right and 960 px up. The
     * local width and height shadow the fields. At the end it sets
     * MainMenuActivity.isShowHandCursor, which onCreate checks, so the hand only runs while that
     * flag is false.
     */
    private void animateHandCursor(){
		 
	     Display display = getWindowManager().getDefaultDisplay();
	     int height = display.getHeight();  // deprecated
	     int width = display.getWidth();  // deprecated

		     final ImageView image=(ImageView)findViewById(R.id.handcursorImageView);

		     TranslateAnimation translateAnimation = new TranslateAnimation(0,width/3,0,-height/2);
		     translateAnimation.setDuration(4000);
		     // fillAfter keeps the hand at its end position until onAnimationEnd hides it and
		     // clears the animation.
		     translateAnimation.setFillAfter(true);

		       translateAnimation.setAnimationListener(new Animation.AnimationListener() {
		           @Override
		           public void onAnimationStart(Animation animation) {
		                  
		        	   	  image.setVisibility(View.VISIBLE);
		        	 
		           }
		           @Override
		           public void onAnimationRepeat(Animation animation) {
		             
		           }

		           @Override
		           public void onAnimationEnd(Animation animation) {
		                  
		        	   image.setVisibility(View.GONE);
	        	       image.clearAnimation();
		        	   MainMenuActivity.isShowHandCursor=true;
		        	   
		           }
		       });

		      image.startAnimation(translateAnimation);

    }
    
  /**
   * Rebuilds the reward row. parentLayout is emptied completely and ends up holding only
   * coinLayout, sized to the whole display. For a 1080x1920 display the coins sit at x = 135, 315,
   * 495, 675 and 855, y = 960, and each is 108x112 (1920/17 in integer division). They start
   * INVISIBLE so that CoinRevealTimerTask can reveal them in turn.
   */
  private void resetCoins(){
	  	
	  	// The coins may still be children of coinLayout from an earlier call. addView throws for a
	  	// view that already has a parent, so coinLayout is emptied before they are re-added.
	  	if(coinLayout.getChildCount()>0){
			coinLayout.removeAllViews();
			coinLayout.invalidate();
		}
		
	  				if(parentLayout.getChildCount()>0){
						parentLayout.removeAllViews();
						parentLayout.invalidate();
					}
	  				
	  				
	  				coinImageView[0].setImageResource(R.drawable.reward_coin);
					coinImageView[0].setX(width / 8);
					coinImageView[0].setVisibility(View.INVISIBLE);

					coinImageView[1].setImageResource(R.drawable.reward_coin);
					coinImageView[1].setX(coinImageView[0].getX() + width / 6);
					coinImageView[1].setVisibility(View.INVISIBLE);

					coinImageView[2].setImageResource(R.drawable.reward_coin);
					coinImageView[2].setX(coinImageView[1].getX() + width / 6);
					coinImageView[2].setVisibility(View.INVISIBLE);

					coinImageView[3].setImageResource(R.drawable.reward_coin);
					coinImageView[3].setX(coinImageView[2].getX() + width / 6);
					coinImageView[3].setVisibility(View.INVISIBLE);

					coinImageView[4].setImageResource(R.drawable.reward_coin);
					coinImageView[4].setX(coinImageView[3].getX() + width / 6);
					coinImageView[4].setVisibility(View.INVISIBLE);
					
					coinImageView[0].setY(height/2);
					coinImageView[1].setY(height/2);
					coinImageView[2].setY(height/2);
					coinImageView[3].setY(height/2);
					coinImageView[4].setY(height/2);
					
					coinImageViewParams = new RelativeLayout.LayoutParams(
							width / 10, height / 17);
					
					LinearLayout.LayoutParams coinButtonParams=new LinearLayout.LayoutParams(width, height);
					
					coinLayout.setLayoutParams(coinButtonParams);
					
					RandomNumberGenerator.genarateRandomNumber(2);
					
					coinLayout.addView(coinImageView[0],coinImageViewParams);
					coinLayout.addView(coinImageView[1],coinImageViewParams);
					coinLayout.addView(coinImageView[2],coinImageViewParams);
					coinLayout.addView(coinImageView[3],coinImageViewParams);
					coinLayout.addView(coinImageView[4],coinImageViewParams);
					
					parentLayout.addView(coinLayout);
					
					
					// The reveal starts at once and shows one coin every 300 ms.
					startAnimationTimer(0, 300);
	  		   
  }

    
    /**
     * initializeUI must come first: it sets the content view that later lookups need, and it sets
     * width and height, which initCoins uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        CommonUtils.setFullScreenMode(FlagPaintingActivity.this);
        
        initializeUI();
        
        
   
		addToolbar();
        
		if(!MainMenuActivity.isShowHandCursor)
	    	animateHandCursor();
		
		// The spoken prompt is only given while a main menu activity is registered.
		if(MainMenuActivity.activity!=null)
			MainMenuActivity.activity.speakTtsMsg("Drag and drop colour to paint flag.Use hint for help");
		
		
       
    
        // The coins are created here but not attached; resetCoins puts them on screen when a
        // reward starts.
        initCoins();
        
		 
        
    } 
    
    /**
     * Reads the display size, inflates the layout and binds the play view, the logo target for the
     * coins and the score labels.
     */
    private void initializeUI(){
    	 Display display = getWindowManager().getDefaultDisplay();
         width = display.getWidth();
         height = display.getHeight();
         
    	
    	dialogCancel=false;
    	setContentView(R.layout.activity_flag_painting_gameplay);
    	
        
    	parentLayout=(LinearLayout) findViewById(R.id.parentLayout);
        flagView =(playGame)findViewById(R.id.flagView1);
        
        isHintAdded=true;   
        
        fillclr=new  FillColorMediaPlayer(getApplicationContext());
        // The Handler is created here on the UI thread, so the runnables that MyTimer posts from
        // its own thread run on the UI thread.
        handler=new Handler();
       
        targetImageView=(ImageView)findViewById(R.id.imgv_logo_icon);
        
        scoreTextView =(TextView)findViewById(R.id.Score);
		scoreTextView.setTypeface(MainMenuActivity.face);
		scoreTextLabel =(TextView)findViewById(R.id.ScoreLabel);
		scoreTextLabel.setTypeface(MainMenuActivity.face);
		// The score label starts from the stored score, which animateCoins later raises.
		scoreTextView.setText(""+SharedPrefUtils.getScore(FlagPaintingActivity.this));
       
    }
   
    
    /**
     * Builds coinLayout and the five coins at half the display height, width/8 from the left and
     * width/6 apart, but adds nothing to the screen.
     */
    private void initCoins(){
    	
    	coinLayout = new RelativeLayout(this);

		coinImageView[0] = new ImageView(this);
		coinImageView[0].setBackgroundResource(R.drawable.reward_coin);
		coinImageView[0].setX(width / 8);
		coinImageView[0].setVisibility(View.VISIBLE);
		
		coinImageView[1] = new ImageView(this);
		coinImageView[1].setBackgroundResource(R.drawable.reward_coin);
		coinImageView[1].setX(coinImageView[0].getX() + width / 6);
		coinImageView[1].setVisibility(View.VISIBLE);
		
		coinImageView[2] = new ImageView(this);
		coinImageView[2].setBackgroundResource(R.drawable.reward_coin);
		coinImageView[2].setX(coinImageView[1].getX() + width / 6);
		coinImageView[2].setVisibility(View.VISIBLE);

		coinImageView[3] = new ImageView(this);
		coinImageView[3].setBackgroundResource(R.drawable.reward_coin);
		coinImageView[3].setX(coinImageView[2].getX() + width / 6);
		coinImageView[3].setVisibility(View.VISIBLE);
		
		coinImageView[4] = new ImageView(this);
		coinImageView[4].setBackgroundResource(R.drawable.reward_coin);
		coinImageView[4].setX(coinImageView[3].getX() + width / 6);
		coinImageView[4].setVisibility(View.VISIBLE);
		
		
		coinImageView[0].setY(height/2);
		coinImageView[1].setY(height/2);
		coinImageView[2].setY(height/2);
		coinImageView[3].setY(height/2);
		coinImageView[4].setY(height/2);
    }
    
    public void addToolbar() {

    	
	}
    
	/**
	 * Click handler for the toolbar views. The back icons only finish the activity; unlike
	 * onBackPressed, this path shows no interstitial.
	 */
	public void onClickToolbarItems(View v){
    	
		switch (v.getId()) {
    	case R.id.imgv_back_icon:
    	case R.id.rl_back_icon:
    		finish();
    		break;
    		
    	case R.id.imgv_settings_icon:
    		CommonUtils.launchActivity(FlagPaintingActivity.this, SettingsActivity.class);
    		break;
    		
    	// Restarts the level as a new instance with the hint stage reset to 0.
    	case R.id.refresh:
    		
    		finish();
    		CountriesNameActivity.hintStage=0;
            startActivity(new Intent(FlagPaintingActivity.this,FlagPaintingActivity.class));
    		
    		break;
    	}
	}
    
    /**
     * Starts flag polling at a 1 ms fixed rate unless polling is already running. r,
     * showWinDialog, onPause and onBackPressed cancel it and set it to null, so onResume can start
     * a fresh one.
     */
    public void starttimer()
    {   
    	if(timer==null)
     	{
         timer = new Timer();
	     timer.scheduleAtFixedRate(new  MyTimer() ,0,1);
     	}
    }
     
    /**
     * Runs on the Timer thread and only copies flags and posts r, leaving all view work to the
     * main thread. The three checks are independent, so one tick can post r more than once.
     */
    class MyTimer extends TimerTask
     {
      @Override 
      public void run()
       {
    	  // Each flag is cleared as soon as it is seen, so one event posts r once. gameCompleted,
    	  // scoreUpdated and colorcmp carry which event happened over to r and later to showWinDialog.
    	  if(isGamecomplete)
    	  {
    		  gameCompleted=true;
    		  isGamecomplete=false;
    		  handler.post(r);
    	  }
    	  
    	  if(isScoreUpdated)
    	  {
    		  scoreUpdated=true;
    		  isScoreUpdated=false;
    		  handler.post(r);
    	  }
    	  
    	  
    	  if(isColorFilledflg)
    	  {
    		  isColorFilledflg=false;
    		  colorcmp=true;
    		  handler.post(r);
    	  }

       }
     }
    
    
    /**
     * Called only once the coin animation has ended. gameCompleted and scoreUpdated stay set from r
     * until this point, which is what selects the level-complete or score-update dialog here.
     */
    private void showWinDialog() {
		if(!isFinishing()){
					if (timer!= null) {
						timer.cancel();						
					} 
					timer=null;
					
					if(gameCompleted)
					{
						
						gameCompleted=false;
						showCustomDialog();
						
					}
					if(scoreUpdated)
					{
						scoreUpdated=false;
						showCustomdialog1();
					}
					// colorcmp is normally already cleared by r, which shows this dialog itself.
					if(colorcmp){
						colorcmp=false;
						showCustomdialog2();
					}
					

				
					   }
			
					}

	
    
   /** dialog box on level complete  */
    MyalertDialog d=null;
    /**
     * Cancelling this dialog finishes the activity unless a button has already done so. The
     * buttons either leave for the list or advance to the next country.
     */
    public void showCustomDialog() {
    	d = new MyalertDialog(this,R.style.Transparent);
    	
    	d.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
				if(!dialogCancel)
					finish();
			}
		});
        if (!d.isShowing())
        {
        	d.show();	
        	if(SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
        		SoundUtils.coinReleaseSound.play();
        }
        
        d.list.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	dialogCancel=true;
              finish();
              d.dismiss();
              
              
            }
        });
        // Advances to the next country. It increments country_id, finishes this instance, rebuilds
        // prfect_match and stores the new country's entry in playGame.flg_status, then starts a
        // new instance. If country_id passes the last row, the array read throws and the catch
        // swallows it, so no new instance starts although this one is already finishing.
        d.next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	try {
            		dialogCancel=true;
                 	 playGame.country_id++;
                 	CountriesNameActivity.hintStage=0;  
                 	 finish();
                 	 gettablevalue();
                 	 playGame.flg_status=prfect_match[playGame.country_id];
                	 Intent intent = new Intent(getApplicationContext(),FlagPaintingActivity.class);
                	 FlagPaintingActivity.this.startActivity(intent);
                	 
                	 d.dismiss();
				}
				catch (Exception e) 
				{
				}
            }     
        });
       
        // Finishes without setting dialogCancel. dismiss does not call the cancel listener, so
        // finish runs only once.
        d.cmplist.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	CountriesNameActivity.hintStage=0;
            	finish();
            	d.dismiss();
            }
        });
    }
    /** dialog box on score update  */
    MyalertDialog1 md1=null;
    /**
     * The plist button increments hintcntr but leaves hintStage as it is, unlike this dialog's
     * other exits.
     */
    public void showCustomdialog1() {
    	md1 = new MyalertDialog1(this,R.style.Transparent);
    	
    	md1.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
				// Cancelling this dialog also counts a hint use and resets the hint stage,
				// the same as its buttons do.
				if(!dialogCancel)
				{
					CountriesNameActivity.hintStage=0;
					ColoringFlagLevels.hintcntr++;
					finish();
				}
			}
		});
        if (!md1.isShowing())
        {
        	md1.show();	
        	if(SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
        		SoundUtils.coinReleaseSound.play();
        }
        md1.plist.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	dialogCancel=true;
            	ColoringFlagLevels.hintcntr++;
              finish();
              md1.dismiss();   
            }
        });
        // Takes the same next-country steps as showCustomDialog, plus a hintcntr increment.
        // Because the increment comes before the array read, it still counts when that read
        // throws.
        md1.pnext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	try {
            		dialogCancel=true;
                 	 playGame.country_id++;
                 	 CountriesNameActivity.hintStage=0;  
                 	 finish();
                 	 gettablevalue();
                 	 ColoringFlagLevels.hintcntr++;
                 	 playGame.flg_status=prfect_match[playGame.country_id];
                	 Intent intent = new Intent(getApplicationContext(),FlagPaintingActivity.class);
                	 FlagPaintingActivity.this.startActivity(intent);
                	 md1.dismiss();
				}
				catch (Exception e) 
				{
				}
            }
        });
        md1.listprefect.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	CountriesNameActivity.hintStage=0;
            	ColoringFlagLevels.hintcntr++;
				finish();
            	md1.dismiss();
            }
        });
    }
    /** dialog box on flag coloring complete  */
	 MyalertDialogforcompletedflag cmp=null;
	/**
	 * Shown directly from r, without the coin reward. Its buttons take the same steps as
	 * showCustomDialog's.
	 */
	public void showCustomdialog2() {
    	cmp = new MyalertDialogforcompletedflag(this,R.style.Transparent);

		cmp.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
				if(!dialogCancel)
					finish();
			}
		});
    	
        if (!cmp.isShowing())
        {
        	cmp.show();		
        	if(SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
        		SoundUtils.coinReleaseSound.play();
        }
        	
        
        cmp.cmplist.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	dialogCancel=true;
            	finish();
            	cmp.dismiss();
              
            }
        });
        cmp.cmpnext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	try {
               	 	dialogCancel=true;
                 	 playGame.country_id++;
                 	CountriesNameActivity.hintStage=0;  
                 	 finish();                 	 
                 	 gettablevalue();
                 	 playGame.flg_status=prfect_match[playGame.country_id];
                	 Intent intent = new Intent(getApplicationContext(),FlagPaintingActivity.class);
                	 FlagPaintingActivity.this.startActivity(intent);
                	 cmp.dismiss();
				}
				catch (Exception e) 
				{
				}
            }
        });
       
        cmp.levelcmplist.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	CountriesNameActivity.hintStage=0;
            	finish();
            	cmp.dismiss();
            }
        
          });
        
       
    }
	boolean [] prfect_match;
	/**
	 * Rebuilds prfect_match from ColoringFlagLevels.db.display(), with one entry per row in cursor
	 * order: true unless column 2 of that row is 1. Rows whose column 2 holds 1, 0, 1 give false,
	 * true, false. Any exception is swallowed, leaving the array as far as it got, or unchanged if
	 * the query failed. The cursor is closed either way.
	 */
	public void gettablevalue() {
		Cursor cur=null;
		try {
				cur= ColoringFlagLevels.db.display();
				int total= cur.getCount();
				prfect_match = new boolean[total];
				for(int i=0;i<total;i++)
				{
					prfect_match[i]=true;
				}
			cur.moveToFirst();
			for(int i=0;i<total;i++)
			{
				if(cur.getInt(2)==1)
				{
				prfect_match[i]=false;
				}
				cur.moveToNext();
			}
		} catch (Exception e) {
		}
		finally{
			if(cur!=null){
				cur.close();
				cur=null;
			}
		}
		
		
	}
    /**
     * super finishes the activity. The polling timer is then stopped, and an interstitial is shown
     * when the purchase flag is off and the main menu activity is registered.
     */
    @Override
	public void onBackPressed(){
		
		super.onBackPressed();
		
		if(timer!=null){
			timer.cancel();
		}
		timer=null;
		
		if(!SharedPrefUtils.getIsPurchased(FlagPaintingActivity.this) && MainMenuActivity.activity!=null){
			AdManagerUtils.showAdmobInterstitialAds(FlagPaintingActivity.this,MainMenuActivity.activity.getAdmobIntestitialAd());
		}	
	}
    
    
    
    /**
     * Restarts polling each time the activity comes to the front. It also resumes a reveal that
     * onPause stopped; the counter kept its value, so the remaining coins follow.
     */
    @Override
    protected void onResume()
    {
    	super.onResume();

    	if (SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this)) {
    		SoundUtils.pauseBgMusicRhyme();
    		SoundUtils.playBgMusicRhyme();
    	}
		
    	 starttimer();
    	if(revealPaused)
    		startAnimationTimer(0, 300);
    	AppVariable.pausehandle=false;
    	
     }    
    
    
    /**
     * Stops the flag polling and the coin reveal while hidden. The reveal counter keeps its value,
     * and onResume carries on with a reveal that was stopped here.
     */
    @Override
	protected void onPause() {
		super.onPause();
		if(timer!=null)
		{
		timer.cancel();
		timer=null;
		}
		AppVariable.pausehandle=true;
		if (SharedPrefUtils.getSoundStatus(FlagPaintingActivity.this))
			SoundUtils.pauseBgMusicRhyme();
		
		// Captured before stopAnimationTimer sets animationTimer to null.
		revealPaused=animationTimer!=null;
		stopAnimationTimer();
	}
    
    @Override
    protected void onStop(){
		super.onStop();
		
    }
    
    /**
     * Resets the static onclick and pausehandle so that the next screen does not inherit them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must run before flagView is cleared, since it reads every bitmap through flagView.
        recyclebitmap();
        flagView=null;
        onclick = false;
		AppVariable.pausehandle=false;
       
    }    
    /**
     * Recycles every bitmap that the play view holds. temp_bitarray is walked with bitmap_array's
     * length, so it must be at least as long, and a null entry throws here.
     */
    private void recyclebitmap() {
		for(int i=0;i<flagView.bitmap_array.length;i++){
        	flagView.bitmap_array[i].recycle();
        	flagView.temp_bitarray[i].recycle();
        }
        	flagView.color_p.recycle();
        	flagView.color_tbg.recycle();
        	flagView.gameplay_bg.recycle();
        	flagView.hintbutton_s.recycle();
        	flagView.hintbutton_us.recycle();
        	flagView.no_hint.recycle();
        	flagView.scalImage.recycle();
        	flagView.secondhintimg.recycle();
		
	}
    
     
    
    }
