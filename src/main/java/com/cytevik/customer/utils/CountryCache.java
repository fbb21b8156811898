/*
 * Parses countries.json from AssetUtils.readAsset with Gson into one static list that each
 * accessor loads on first use; loadCountries re-reads the file and replaces the list.
 */
package com.cytevik.customer.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytevik.customer.models.appointment.Country;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CountryCache {

	private static ArrayList<Country> countries;

	public static void loadCountries() {
		countries = new ArrayList<Country>(237);
		readCountriesJson();
	}
	private static void readCountriesJson() {
		Type collectionType = new TypeToken<List<Country>>() {}.getType();
		String countryJson = AssetUtils.readAsset("countries.json");
		Gson gson = new Gson();
		countries = gson.fromJson(countryJson, collectionType);
	}

	public static ArrayList<Country> getCountries() {
		if (countries == null) {
			loadCountries();
		}

		return countries;
	}
	public static Country findCountryById(int id) {
		if (countries == null) {
			loadCountries();
		}
		int parseValue = 0;
		// The scan begins at index id - 10 for ids above 10, so an entry is found only if it sits
		// at or after that index: id 25 starts at index 15, and an id more than 10 past the list
		// size returns null.
		if(id>10){
			parseValue = id - 10;
		}
		for (int i = parseValue; i < countries.size(); i++) {
			if ((countries.get(i).getId().equals(id))) {
				return countries.get(i);
			}
		}
		return null;
	}
	public static Country getCountryAt(int position) {
		if (countries == null) {
			loadCountries();
		}
		return countries.get(position);
	}

}
