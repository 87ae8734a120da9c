/*
 * Holds fixed menu labels and icon keys as string constants, and models one menu category read
 * from JSON through Gson. The MENU_* values are upper-case labels. One of them, MENU_PROMO, is
 * compared by Menu against a query to route taps. The IC_* values are lower-case keys that use
 * hyphens. Instance fields are private and have only getters, so Gson fills them by reflection.
 */
package com.alnolin.android.apps.home.beranda;

import com.google.gson.annotations.SerializedName;

public class MenuCategory {

    /**
     * Menu.setStandardOnClickListener and setCustomOnClickListener compare their query to this
     * value ignoring case, so "promo" matches as well.
     */
    public static final String MENU_PROMO = "PROMO";
    public static final String MENU_COVID19 = "COVID-19";
    public static final String MENU_VITAMIN = "VITAMIN";
    public static final String MENU_SUPLEMEN = "SUPLEMEN";
    public static final String MENU_MAKANAN = "MAKANAN & MINUMAN";
    public static final String MENU_DEGENERATIF = "DEGENERATIF";
    public static final String MENU_DIET = "DIET";
    public static final String MENU_KOLESTEROL = "KOLESTEROL";
    public static final String MENU_ANTISEPTIC = "ANTISEPTIC";
    public static final String MENU_THT = "THT";
    public static final String MENU_MATA = "MATA";
    public static final String MENU_MENSTRUASI = "MENSTRUASI";
    public static final String MENU_P3K = "P3K";
    public static final String MENU_KONTRASEPSI = "KONTRASEPSI";
    public static final String HOT_PRODUCT = "HOT PRODUCT";
    public static final String MENU_JANTUNG = "JANTUNG";
    public static final String MENU_DEMAM = "DEMAM";
    public static final String MENU_DIABETES = "DIABETES";
    public static final String MENU_DIARE = "DIARE";
    public static final String MENU_FLU_BATUK = "FLU BATUK ALERGI";
    public static final String MENU_SUSU = "SUSU";
    public static final String MENU_NYERI = "PEREDA NYERI";
    public static final String MENU_MUAL = "MUAL";
    public static final String MENU_LAMBUNG = "LAMBUNG / MAAG";
    public static final String MENU_HIPERTENSI = "HIPERTENSI";
    public static final String MENU_SENDI = "SENDI & TULANG";
    public static final String MENU_KEHAMILAN = "KEHAMILAN";
    public static final String MENU_MENYUSUI = "IBU MENYUSUI";
    public static final String MENU_ANAK = "ANAK";
    public static final String MENU_HERBAL = "OBAT HERBAL";
    public static final String MENU_ASMA = "ASMA & PERNAPASAN";
    public static final String MENU_ALAT_KESEHATAN = "ALAT KESEHATAN";
    public static final String MENU_KECANTIKAN = "KECANTIKAN";

    /**
     * Unlike the labels above, these keys are lower case with hyphens in place of spaces and
     * ampersands. Compare MENU_SENDI "SENDI & TULANG" with IC_BERANDA_SENDI "sendi-tulang".
     */
    public static final String IC_HOT_PRODUCT = "hotproduk";
    public static final String IC_BERANDA_VITAMIN = "vitamin";
    public static final String IC_BERANDA_SUPLEMEN = "suplemen";
    public static final String IC_BERANDA_PROMO = "promo";
    public static final String IC_BERANDA_MAKANAN = "makan-minuman";
    public static final String IC_BERANDA_DEGENERATIF = "degenaritf";
    public static final String IC_BERANDA_DIET = "diet";
    public static final String IC_BERANDA_KOLESTEROL = "kolesterol";
    public static final String IC_BERANDA_ANTISEPTIC = "antiseptik";
    public static final String IC_BERANDA_THT = "tht";
    public static final String IC_BERANDA_MATA = "mata";
    public static final String IC_BERANDA_MENSTRUASI = "menstruasi";
    public static final String IC_BERANDA_P3K = "p3k";
    public static final String IC_BERANDA_KONTRASEPSI = "kontrasepsi";
    public static final String IC_BERANDA_JANTUNG = "jantung";
    public static final String IC_BERANDA_DEMAM = "demam";
    public static final String IC_BERANDA_DIABETES = "diabetes";
    public static final String IC_BERANDA_DIARE = "diare";
    public static final String IC_BERANDA_BATUK_PILEK = "flu";
    public static final String IC_BERANDA_SUSU = "susu";
    public static final String IC_BERANDA_PEREDA_NYERI = "pereda-nyeri";
    public static final String IC_BERANDA_MUAL = "mual";
    public static final String IC_BERANDA_MAAG = "maag";
    public static final String IC_BERANDA_HIPERTENSI = "hipertensi";
    public static final String IC_BERANDA_SENDI = "sendi-tulang";
    public static final String IC_BERANDA_KEHAMILAN = "kehamilan";
    public static final String IC_BERANDA_MENYUSUI = "ibu-menyusui";
    public static final String IC_BERANDA_ANAK = "anak-anak";
    public static final String IC_BERANDA_HERBAL = "obat-herbal";
    public static final String IC_BERANDA_ASMA = "asma-pernapasan";
    public static final String IC_BERANDA_ALAT_KESEHATAN = "alat-kesehatan";
    public static final String IC_BERANDA_COVID19 = "covid-19";
    public static final String IC_BERANDA_KECANTIKAN = "kecantikan";

    @SerializedName("id")
    private Integer ID;

    private String label;
    private String keyword;

    /**
     * Keeps its initial value when the JSON has no exclude_id key, because Gson builds the object
     * through the implicit no-arg constructor, which runs this initializer.
     */
    @SerializedName("exclude_id")
    private String excludeID = "";

    /**
     * The field named imageLabelNew reads the icon_label key, while imageLabel below reads
     * image_label.
     */
    @SerializedName("icon_label")
    private String imageLabelNew;

    @SerializedName("image_label")
    private String imageLabel;

    @SerializedName("url_image")
    private String urlImage;

    /**
     * Unboxes the Integer, so it throws NullPointerException when the JSON carried no id.
     */
    public int getID() {
        return ID;
    }

    public String getLabel() {
        return label;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getExcludeID() {
        return excludeID;
    }

    public String getImageLabelNew() {
        return imageLabelNew;
    }

    public String getImageLabel() {
        return imageLabel;
    }

    public String getUrlImage() {
        return urlImage;
    }
}
