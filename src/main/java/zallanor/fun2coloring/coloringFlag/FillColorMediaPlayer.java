/*
 * Holds only the Context passed to its constructor and has no other state or behaviour.
 */
package zallanor.fun2coloring.coloringFlag;

import android.content.Context;

public class FillColorMediaPlayer
{

    Context context;

    public FillColorMediaPlayer(Context context)
    {
        this.context = context;
    }

}
