/*
 * Builds the province, city and district tree from a SAX parse, keeping the open province and open
 * city in two fields. startElement creates a model for each known tag and appends it to the open
 * parent. endElement closes that parent again, and getDataList returns the finished list after the
 * parse.
 */
package com.calrevo.hyj.utils.xml;

import com.calrevo.hyj.utils.xml.model.CityModel;
import com.calrevo.hyj.utils.xml.model.DistrictModel;
import com.calrevo.hyj.utils.xml.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for the province_data.xml asset:
 * <pre>
 * &lt;root&gt;
 *     &lt;province name="..."&gt;
 *         &lt;city name="..."&gt;
 *             &lt;district name="..." zipcode="..."/&gt;
 *         &lt;/city&gt;
 *     &lt;/province&gt;
 * &lt;/root&gt;
 * </pre>
 * Each element is added to its parent as soon as it opens, so the lists keep the asset order.
 */
public class XmlParserHandler extends DefaultHandler {

    /**
     * Live list returned by getDataList. A later parse with this handler clears it, which also
     * empties any list a caller still holds.
     */
    private final List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    private ProvinceModel currentProvince;
    private CityModel currentCity;

    /** The provinces read so far; complete once parsing has ended. */
    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startDocument() throws SAXException {
        provinceList.clear();
        currentProvince = null;
        currentCity = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // A namespace-aware parser fills localName and may leave qName empty, and a plain parser
        // does the reverse, so whichever is set is used.
        String tag = qName != null && qName.length() > 0 ? qName : localName;
        if ("province".equals(tag)) {
            // A missing name attribute gives a model named null. Tags other than these three, such
            // as root, are ignored.
            currentProvince = new ProvinceModel(attributes.getValue("name"));
            provinceList.add(currentProvince);
        } else if ("city".equals(tag)) {
            // Throwing ends the parse with this exception; provinces added before it stay in the
            // list.
            if (currentProvince == null) {
                throw new SAXException("city outside a province");
            }
            currentCity = new CityModel(attributes.getValue("name"));
            currentProvince.getCityList().add(currentCity);
        } else if ("district".equals(tag)) {
            if (currentCity == null) {
                throw new SAXException("district outside a city");
            }
            currentCity.getDistrictList().add(
                    new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String tag = qName != null && qName.length() > 0 ? qName : localName;
        // Clearing the open city makes a district after its closing tag fail instead of joining
        // the previous city.
        if ("city".equals(tag)) {
            currentCity = null;
        } else if ("province".equals(tag)) {
            currentProvince = null;
        }
    }
}
