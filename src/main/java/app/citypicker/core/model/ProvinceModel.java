/*
 * Holds one province's name and its cities. The list starts empty, and getCityList returns the
 * live list, which the parser appends to.
 */
package app.citypicker.core.model;

import java.util.ArrayList;
import java.util.List;

public class ProvinceModel {

    public String name;
    public List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
