/*
 * Defines the spinner option types for a five-level location hierarchy, from country through
 * province, city and district down to village. Each level below country stores the id of the level
 * above it (countryId, provinceId, cityId or districtId), which is how a chosen entry can be
 * linked to its parent.
 */
package com.alnolin.android.map;

import com.alnolin.android.base.object.SpinnerOption;

public class BaseLocation {

    /**
     * Top of the hierarchy, with no parent id; getID and getName only expose the inherited value
     * and display fields under location names.
     */
    public static final class Country extends SpinnerOption {

        public Country(int id, String spinnerText) {
            super(id, spinnerText);
        }

        public int getID() {
            return value;
        }

        public String getName() {
            return display;
        }

    }

    public static final class Province extends SpinnerOption {

        public int countryId;

        public Province(int id, String spinnerText, int countryId) {
            super(id, spinnerText);
            this.countryId = countryId;
        }

        public int getCountryId() {
            return countryId;
        }

        public int getID() {
            return value;
        }

        public String getName() {
            return display;
        }

    }

    public static final class City extends SpinnerOption {

        public int provinceId;
        /**
         * Set by the constructor and read back through isOhdReady; nothing in this class acts on
         * it.
         */
        public boolean ohdReady;

        public City(int id, String spinnerText, int provinceId, boolean ohdReady) {
            super(id, spinnerText);
            this.provinceId = provinceId;
            this.ohdReady = ohdReady;
        }

        public int getID() {
            return value;
        }

        public String getName() {
            return display;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public boolean isOhdReady() {
            return ohdReady;
        }
    }

    public static final class District extends SpinnerOption {

        public int cityId;

        public District(int id, String spinnerText, int cityId) {
            super(id, spinnerText);
            this.cityId = cityId;
        }

        public int getID() {
            return value;
        }

        public String getName() {
            return display;
        }

        public int getCityId() {
            return cityId;
        }
    }

    public static final class Village extends SpinnerOption {

        public int districtId;
        public int zipCode;
        public String name;

        public Village(int id, String spinnerText, int districtId, int zipCode) {
            super(id, spinnerText);
            // Only a positive zip code is added to the spinner text, so "Mekar" with 40123 becomes
            // "Mekar (40123)", while a zip of 0 or less leaves display as the superclass set it.
            if (zipCode > 0) {
                display = spinnerText + " (" + zipCode + ")";
            }
            // name keeps the bare text, so getName never carries the zip suffix that display may
            // have.
            name = spinnerText;
            this.districtId = districtId;
            this.zipCode = zipCode;
        }

        public int getID() {
            return value;
        }

        public String getName() {
            return name;
        }

        /**
         * Converts the int as it is, so a zip of 0 comes back as "0" rather than an empty string.
         */
        public String getZipCode() {
            return String.valueOf(zipCode);
        }

        public int getDistrictId() {
            return districtId;
        }
    }
}
