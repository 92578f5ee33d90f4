/*
 * Serializable holder for one drawable part of a flag: name, index, X and Y position, width,
 * height and initial and final colors. Every value is kept exactly as the XML text that
 * CounteryBasedParser gives it, with no parsing or checks, so callers must convert numbers and
 * colors themselves.
 */
package zallanor.fun2coloring.coloringFlag;

import java.io.Serializable;

public class Comp implements Serializable

{

	String i_name, i_width, i_height, i_xcord, i_ycord, i_indx, i_initclr,

	i_finalclr;

	public String getIndex() {

		return i_indx;

	}

	public void setIndex(String index) {

		this.i_indx = index;

	}

	public String getName() {

		return i_name;

	}

	public void setName(String name) {

		this.i_name = name;

	}

	public String getX() {

		return i_xcord;

	}

	public void setX(String x) {

		this.i_xcord = x;

	}

	public String getY() {

		return i_ycord;

	}

	public void setY(String y) {

		this.i_ycord = y;

	}

	public String getWidth() {

		return i_width;

	}

	public void setWidth(String width) {

		this.i_width = width;

	}

	public String getHeight() {

		return i_height;

	}

	public void setHeight(String height) {

		this.i_height = height;

	}

	public String getIntialColor() {

		return i_initclr;

	}

	public void setIntialColor(String intialcolor) {

		this.i_initclr = intialcolor;

	}

	public String getFinalColor() {

		return i_finalclr;

	}

	public void setFinalColor(String finalcolor) {

		this.i_finalclr = finalcolor;

	}

}
