/*
 * Acts as Robolectric's implementation of android.util.Xml.parse(InputStream, Encoding,
 * ContentHandler) wherever this shadow is configured. The parse events from the JDK parser go
 * straight to the given handler.
 */
package zallanor.fun2coloring;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Robolectric has no native Expat, which android.util.Xml.parse needs: the JDK's SAX parser reads
 * the stream instead, namespace-aware as on a device.
 */
@Implements(Xml.class)
public class ShadowXml {

    @Implementation
    public static void parse(InputStream in, Xml.Encoding encoding, ContentHandler contentHandler)
            throws IOException, SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(contentHandler);
            InputSource source = new InputSource(in);
            // Xml.Encoding constants use underscores, such as UTF_8 and ISO_8859_1, while SAX
            // expects UTF-8 and ISO-8859-1.
            source.setEncoding(encoding.name().replace('_', '-'));
            reader.parse(source);
        } catch (ParserConfigurationException e) {
            // The checked configuration failure is wrapped so the method keeps the SAXException
            // signature it shadows.
            throw new SAXException(e);
        }
    }
}
