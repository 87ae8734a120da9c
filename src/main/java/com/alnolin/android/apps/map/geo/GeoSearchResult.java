package com.alnolin.android.apps.map.geo;

/**
 * One place suggestion of the autocomplete: its place id, the two-line label and the full description.
 */
public record GeoSearchResult(String placeId, String display, String description) {
}
