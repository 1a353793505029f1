// Stand-in for the longevitysoft android-xml-plist library (not served by a registry): reads an
// XML property list (dict, array, string, integer, real, date, data, true, false) into the domain
// objects and hands the result to its PListXMLHandler.
package com.longevitysoft.android.xml.plist;

import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Data;
import com.longevitysoft.android.xml.plist.domain.Date;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.False;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;
import com.longevitysoft.android.xml.plist.domain.Real;
import com.longevitysoft.android.xml.plist.domain.True;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

public class PListXMLParser {
    private PListXMLHandler handler;

    public void setHandler(PListXMLHandler handler) {
        this.handler = handler;
    }

    public PListXMLHandler getHandler() {
        return handler;
    }

    public void parse(InputStream in) throws IllegalStateException, IOException {
        if (handler == null) {
            throw new IllegalStateException("handler is null");
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setIgnoringComments(true);
            javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
            // the plist DOCTYPE names a DTD on the web: read nothing for it
            builder.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader("")));
            Element plist = builder.parse(in).getDocumentElement();
            List<Element> top = children(plist);
            handler.setPlist(new PList(top.isEmpty() ? null : read(top.get(0))));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Element> children(Element e) {
        List<Element> out = new ArrayList<Element>();
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                out.add((Element) nodes.item(i));
            }
        }
        return out;
    }

    private static PListObject read(Element e) throws Exception {
        String tag = e.getTagName();
        String text = e.getTextContent().trim();
        if ("dict".equals(tag)) {
            Dict dict = new Dict();
            List<Element> items = children(e);
            for (int i = 0; i + 1 < items.size(); i += 2) {
                dict.getConfigMap().put(items.get(i).getTextContent().trim(), read(items.get(i + 1)));
            }
            return dict;
        } else if ("array".equals(tag)) {
            Array array = new Array();
            for (Element item : children(e)) {
                array.add(read(item));
            }
            return array;
        } else if ("integer".equals(tag)) {
            return new com.longevitysoft.android.xml.plist.domain.Integer(Integer.valueOf(text));
        } else if ("real".equals(tag)) {
            return new Real(Double.valueOf(text));
        } else if ("date".equals(tag)) {
            return new Date(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).parse(text));
        } else if ("data".equals(tag)) {
            return new Data(text);
        } else if ("true".equals(tag)) {
            return new True();
        } else if ("false".equals(tag)) {
            return new False();
        }
        return new com.longevitysoft.android.xml.plist.domain.String(text);
    }
}
