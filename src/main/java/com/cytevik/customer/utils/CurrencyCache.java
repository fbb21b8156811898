/*
 * Parses currency.json from AssetUtils.readAsset with Gson into one static list that is loaded on
 * the first findCurrencyById call; loadCurrencies re-reads the file and replaces the list.
 */
package com.cytevik.customer.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytevik.customer.models.appointment.CurrencyModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CurrencyCache {

    private static ArrayList<CurrencyModel> currencies;

    public static void loadCurrencies() {
        currencies = new ArrayList<CurrencyModel>();
        readCurrenciesJson();
    }

    private static void readCurrenciesJson() {
        Type collectionType = new TypeToken<List<CurrencyModel>>() {
        }.getType();
        String currencyJson = AssetUtils.readAsset("currency.json");
        Gson gson = new Gson();
        currencies = gson.fromJson(currencyJson, collectionType);
    }

    public static CurrencyModel findCurrencyById(int id) {
        if (currencies == null) {
            loadCurrencies();
        }
        int parseValue = 0;
        // Ids up to 10 scan from index 0, and a larger id scans from id - 10: id 14 starts at
        // index 4, so an entry stored before that index is not found and the result is null.
        if (id > 10) {
            parseValue = id - 10;
        }
        for (int i = parseValue; i < currencies.size(); i++) {
            if ((currencies.get(i).getId().equals(id))) {
                return currencies.get(i);
            }
        }
        return null;
    }
}
