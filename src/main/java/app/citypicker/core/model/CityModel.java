/*
 * Holds one city's name and its districts in the order they were added. The list starts empty and
 * the getter returns the live list, so the parser appends to it directly.
 */
package app.citypicker.core.model;

import java.util.ArrayList;
import java.util.List;

public class CityModel {

    public String name;
    public List<DistrictModel> districtList = new ArrayList<>();

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
