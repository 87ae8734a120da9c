/*
 * Spinner option types for an address hierarchy: country, province, city, district and village.
 * Each type keeps its id in the inherited value and its label in display, and all but Country also
 * hold the id of their parent level, so a list can be narrowed by the parent that is selected.
 */
package com.alnolin.android.apps.map;

import com.alnolin.android.base.object.SpinnerOption;

public class BaseLocation {
    public final static class Country extends SpinnerOption {
        public Country (int id, String name) {
            super(id, name);
        }

        public int getID() {
            return this.value;
        }

        public String getName() {
            return this.display;
        }
    }

    public final static class Province extends SpinnerOption {
        private int countryId;

        public Province (int id, String name, int countryId) {
            super(id, name);
            this.countryId = countryId;
        }

        public int getID() {
            return this.value;
        }

        public String getName() {
            return this.display;
        }

        public int getCountryId() {
            return countryId;
        }
    }

    public final static class City extends SpinnerOption {
        private int provinceId;
        /**
         * A per-city flag given at construction; this class only stores it and returns it.
         */
        private boolean ohdReady;

        public City (int id, String name, int provinceId, boolean ohdReady) {
            super(id, name);
            this.provinceId = provinceId;
            this.ohdReady = ohdReady;
        }

        public int getID() {
            return this.value;
        }

        public String getName() {
            return this.display;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public boolean isOhdReady() {
            return ohdReady;
        }
    }

    public final static class District extends SpinnerOption {
        private int cityId;

        public District (int id, String name, int cityId) {
            super(id, name);
            this.cityId = cityId;
        }

        public int getID() {
            return this.value;
        }

        public String getName() {
            return this.display;
        }

        public int getCityId() {
            return cityId;
        }
    }

    public final static class Village extends SpinnerOption {
        private int districtId;
        private int zipCode;

        public Village (int id, String name, int districtId, int zipCode) {
            super(id, name);
            // A positive zip code is added to the spinner label. For example, name "Sukamaju" with
            // zip 40123 shows "Sukamaju (40123)", while zip 0 shows just the name.
            if (zipCode > 0) {
                this.display = name + " (" + zipCode + ")";
            }
            this.name = name;
            this.districtId = districtId;
            this.zipCode = zipCode;
        }

        /**
         * The name is kept apart from display so that getName returns it without the zip suffix.
         */
        private String name;

        public int getID() {
            return this.value;
        }

        public String getName() {
            return this.name;
        }

        public int getDistrictId() {
            return districtId;
        }

        /**
         * A zip code of 0 or less comes back as its digits, for example "0", not as an empty
         * string.
         */
        public String getZipCode() {
            return String.valueOf(zipCode);
        }
    }
}
