package zallanor.fun2coloring.coloringFlag;

/**
 * Static flags shared across screens; soundstatus is reset from sound.txt.
 */
public class AppVariable {

	public static boolean pausehandle=false;
	public static boolean vibstatus=true;//enable vibration by default
	public static boolean soundstatus=true;//enable sound by default

}
