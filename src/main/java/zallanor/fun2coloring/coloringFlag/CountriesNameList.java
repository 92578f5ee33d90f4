/*
 * Serializable holder for one country entry: an id, a name, an Imageslist, two hint strings and a
 * colour-table string, each with a plain getter and setter. The image accessors are named getImage
 * and setImages.
 */
package zallanor.fun2coloring.coloringFlag;

import java.io.Serializable;

public class CountriesNameList implements Serializable
{
    private String Id;
    private String Name;
    /**
     * Serialized together with this object, so each Comp element must also be Serializable for
     * serialization to succeed.
     */
    private Imageslist imageslist;
    private String hint1;
    private String hint2;
    private String color_table;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public Imageslist getImage() {
        return this.imageslist;
    }

    public void setImages(Imageslist imalist) {
        this.imageslist = imalist;
    }

    public String getHint1() {
        return this.hint1;
    }

    public void setHint1(String h1) {
        this.hint1 = h1;
    }

    public String getHint2() {
        return this.hint2;
    }

    public void setHint2(String h2) {
        this.hint2 = h2;
    }

    public void setColor_table(String clr) {
        this.color_table = clr;
    }

    public String getColor_table() {
        return this.color_table;
    }
}
