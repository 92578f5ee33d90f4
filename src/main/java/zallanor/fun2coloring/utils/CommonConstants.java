/*
 * Shared constants used across the app: camera sizes for portrait and landscape, a physics scale,
 * user-facing messages for errors and purchases, small integer pools to pick values from, and
 * prompts and series for number games.
 */
package zallanor.fun2coloring.utils;

public class CommonConstants {
	public static final int CAMERA_WIDTH_IN_LANDSCAPE=1920;
	public static final int CAMERA_HEIGHT__IN_LANDSCAPE=1080;
	/**
	 * 32 pixels make one meter, so the 480-pixel portrait width spans 15 meters.
	 */
	public static final int PIXEL_TO_METER_RATIO = 32 ;
	public static final int CAMERA_WIDTH=480;
	public static final int CAMERA_HEIGHT=800;
	public static final String SOMETHING_WENT_WRONG_MESSAGE="Sorry! Something went wrong. Please try again.";
    public static final String NO_NETWORK_MESSAGE="Please check your network settings and try again.";

    public static final String RESTORE_PURCHASE_TRANSACTION = "Restore purchase transaction successfully";
    public static final String PLEASE_BUY_ITEM_FIRST = "Please Click on remove button first.Thanks!";
    public static final String ITEM_ALREADY_PURCHASED = "Please Click on restore button to enjoy ad free version.";
	  /**
	   * Pools of choices hold 3, 2 and 5 values, each counting up from zero.
	   */
	  public static final Integer[] adsConfig = { 0, 1,2 };
	  public static final Integer [] randomNumberConfig ={0,1};
	  public static final Integer [] particlesConfig ={0,1,2,3,4};
	  
	  
	  /**
	   * Ten digits including zero, while the next array holds nine digits without it, for cases
	   * where zero must be excluded.
	   */
	  public static final Integer []  NUMBERS_UPTO_9 = {0,1,2,3,4,5,6,7,8,9};
	  public static final Integer []  NUMBERS_UPT1_9 = {1,2,3,4,5,6,7,8,9};
	  
	  
 /**
  * Index 0 asks for the greater number and index 1 for the smaller, matching the two words below.
  * Tabs and newlines are part of the displayed layout.
  */
 public static final String [] QUESTION_STRING = { "\tWhich number is\ngreater \nthan other ?\t",
	 	  "\tWhich number is\nsmaller \nthan other ?\t"};
     public static final String GREATER_NUMBER_STRING = "greater";
     public static final String SMALLER_NUMBER_sTRING = "smaller";
     
     
     public static final String [] ARRANGE_NUMBERS_ORDER_QUESTION_STRING = { "Arrange the numbers in ascending order .",
    	 	  "Arrange the numbers in decending order ."};
     
     
     /**
      * Row i holds four consecutive numbers starting at i, so row 2 is {2,3,4,5}. The seven rows
      * end at {6,7,8,9} so no value passes 9. The field is not final, so the array itself can be
      * reassigned.
      */
     public static Integer [][]  MISSING_NUMBERS_SERIES_WITH_1_DIFFERENCE = { {0,1,2,3},{1,2,3,4},{2,3,4,5},{3,4,5,6},{4,5,6,7},
    	 		                                                                  {5,6,7,8},{6,7,8,9}};  
     
     }
