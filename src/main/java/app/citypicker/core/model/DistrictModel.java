/*
 * Holds one district's name and zipcode as read from the XML attributes. Either one is null when
 * its attribute is absent.
 */
package app.citypicker.core.model;

public class DistrictModel {

    public String name;
    public String zipcode;

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
