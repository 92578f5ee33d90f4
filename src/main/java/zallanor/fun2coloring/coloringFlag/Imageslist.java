/*
 * An ArrayList of Comp with no added members; CountriesNameList uses it as its image list type.
 */
package zallanor.fun2coloring.coloringFlag;

import java.util.ArrayList;

public class Imageslist extends ArrayList<Comp>
{
}
