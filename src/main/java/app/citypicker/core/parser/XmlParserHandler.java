/*
 * Builds the province, city and district tree as SAX reports each start tag. The last province and
 * city seen are kept in fields, so each new child is attached to its nearest parent. After
 * parsing, getDataList returns the provinces in document order.
 */
package app.citypicker.core.parser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import app.citypicker.core.model.CityModel;
import app.citypicker.core.model.DistrictModel;
import app.citypicker.core.model.ProvinceModel;

/**
 * SAX handler for province_data.xml:
 * {@code <root><province name=".."><city name=".."><district name=".." zipcode=".."/>...}
 */
public class XmlParserHandler extends DefaultHandler {

    public final List<ProvinceModel> provinceList = new ArrayList<>();
    public ProvinceModel province;
    public CityModel city;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = attributes.getValue("name");
        // Matches on qName, so the tags must appear without a namespace prefix. Any other tag,
        // such as root, falls through and is ignored.
        switch (qName) {
            case "province":
                province = new ProvinceModel(name);
                provinceList.add(province);
                break;
            case "city":
                city = new CityModel(name);
                // A city must come after some province, and a district after some city, or these
                // calls hit a null field.
                province.getCityList().add(city);
                break;
            case "district":
                city.getDistrictList().add(new DistrictModel(name, attributes.getValue("zipcode")));
                break;
        }
    }
}
