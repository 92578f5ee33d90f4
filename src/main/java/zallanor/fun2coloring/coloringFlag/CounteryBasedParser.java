/*
 * Turns the country XML into a list of CountriesNameList objects using android.sax listeners
 * attached to an exact root/Country tree. Each Country holds an id, a name, two hints, a color
 * table string and an Imageslist of Comp parts read from Images/Component. The listeners share
 * three fields that hold the country, image list and component being filled, so results depend on
 * element order inside the XML. Parsing runs in one Xml.parse call, and I/O and SAX errors come
 * back as RuntimeException.
 */
package zallanor.fun2coloring.coloringFlag;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CounteryBasedParser extends DefaultHandler {

	public static String XML_TYPE;
	/**
	 * Current objects being filled while parsing; each is replaced when its element starts (or,
	 * for comp, when Index ends), so two parses running at once on one instance would overwrite
	 * each other.
	 */
	private CountriesNameList countriesNameList;
	private Imageslist imageslist;

	// Names of the XML tags
	String ROOT_TAG = "root";

	String COUNTERY = "Country";
	String country_id = "CountryId";
	String country_name = "CountryName";
	String country_hint1 = "Hint1";
	String country_hint2 = "Hint2";
	String country_images = "Images";
	String country_colortable = "ColorTableColor";

	String IMAGES = "Images";
	String COMPONENT = "Component";
	String img_index = "Index";
	String img_name = "ImageName";
	String imgX_cord = "X";
	String imgY_cord = "Y";
	String img_width = "Width";
	String img_height = "Height";
	String img_initcolor = "InitialColor";
	String img_finalcolor = "FinalColor";

	/**
	 * Starts with an instance so that a Component child that comes before any Index still has a
	 * target; those values then go into this first object, which is never added to a list.
	 */
	private Comp comp = new Comp();

	public List<CountriesNameList> parse(InputStream inputStream) {

		final List<CountriesNameList> allCounteryList = new ArrayList<CountriesNameList>();

		// android.sax matches exact nesting: Country must be a direct child of root, and Component
		// must sit directly inside Images, or its listeners never fire.
		RootElement root = new RootElement(ROOT_TAG);

		Element item = root.getChild(COUNTERY);

		item.setStartElementListener(new StartElementListener() {

			public void start(Attributes attributes) {

				countriesNameList = new CountriesNameList();

			}
		});

		// The country is added when its closing tag is reached, so the list keeps the document
		// order.
		item.setEndElementListener(new EndElementListener() {

			public void end() {

				allCounteryList.add(countriesNameList);
            
			}
		});

		item.getChild(country_id).setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						countriesNameList.setId(body);

					}
				});
		item.getChild(country_name).setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						countriesNameList.setName(body);
					}
				});
		item.getChild(country_hint1).setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						countriesNameList.setHint1(body);

					}
				});
		item.getChild(country_hint2).setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						countriesNameList.setHint2(body);

					}
				});
		item.getChild(country_colortable).setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						countriesNameList.setColor_table(body);

					}
				});

		// A new Imageslist is created for each Images element and attached to the current country
		// when that element ends.
		item.getChild("Images").setStartElementListener(

				new StartElementListener() {

					public void start(Attributes attributes) {

						imageslist = new Imageslist();

					}
				});

		item.getChild("Images").setEndElementListener(

				new EndElementListener() {

					public void end() {

						countriesNameList.setImages(imageslist);

					}
				});

		item.getChild("Images").getChild(COMPONENT).getChild(img_index)

		.setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						// Index starts a new Comp, so Index must come first in each Component.
						// Name, Width or Height placed before it would be written into the
						// previous part.
						comp = new Comp();

						comp.setIndex(body);

					}
				});

		item.getChild("Images").getChild(COMPONENT).getChild(img_name)

		.setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						comp.setName(body);

					}
				});

		item.getChild("Images").getChild(COMPONENT).getChild(img_width)

		.setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						comp.setWidth(body);

					}
				});

		item.getChild("Images").getChild(COMPONENT).getChild(img_height)

		.setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						comp.setHeight(body);

					}
				});

		item.getChild("Images").getChild(COMPONENT).getChild(img_initcolor)

		.setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						 
						
						comp.setIntialColor(body);

					}
				});

		item.getChild("Images").getChild(COMPONENT).getChild(img_finalcolor)

		.setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						
						comp.setFinalColor(body);
                              
						// A part joins the list only when its FinalColor ends, so a Component
						// without FinalColor is left out. X or Y after FinalColor still reach it,
						// since the list holds the same object until the next Index.
						imageslist.add(comp);

					}
				});

		item.getChild("Images").getChild(COMPONENT).getChild(imgX_cord)

		.setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						comp.setX(body);

					}
				});

		item.getChild("Images").getChild(COMPONENT).getChild(imgY_cord)

		.setEndTextElementListener(

				new EndTextElementListener() {

					public void end(String body) {

						comp.setY(body);

					}
				});

		try {

			// The stream is always decoded as UTF-8, whatever the XML declaration says.
			Xml.parse(inputStream, Xml.Encoding.UTF_8, root.getContentHandler());

			return allCounteryList;

		}

		catch (IOException e) {

			// Wrapped as unchecked, so the caller must catch RuntimeException if a bad or
			// unreadable asset should not end the calling code.
			throw new RuntimeException(e);

		}

		catch (SAXException e) {
			System.out.println("Exception    ::::::" + e);
			throw new RuntimeException(e);

		}

	}

}
