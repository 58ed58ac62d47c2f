/*
 * Parses an already-fetched bank service reply into a BankServiceResponse. parseJson fills the
 * common fields, then an optional total count is read, and an optional BankServiceExts array
 * becomes a list of BankService objects. Every field of a service entry is optional. Still, any
 * parse error anywhere makes getBankServices return null, so a null result means the text did not
 * yield a complete response.
 */
package com.torrizo.safebox.cloudbackup;

import com.torrizo.safebox.data.model.service.BankService;
import com.torrizo.safebox.data.model.service.BankServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BankServiceApi {

    public static BankServiceResponse getBankServices(String response) {
        BankServiceResponse apiResponse = null;
        try {
            JSONObject json = new JSONObject(response);
            apiResponse = new BankServiceResponse();
            apiResponse.parseJson(json);
            // Both top-level keys are optional. When one is absent, its setter is simply not
            // called.
            if (json.has("total_results")) {
                apiResponse.setTotalResults(json.getInt("total_results"));
            }
            if (json.has("BankServiceExts")) {
                JSONArray array = json.getJSONArray("BankServiceExts");
                List<BankService> banks = parseBankServices(array);
                apiResponse.setServices(banks);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reset because apiResponse may already exist when the failure happens, so callers
            // never get a partly filled object.
            apiResponse = null;
        }
        return apiResponse;
    }

    private static List<BankService> parseBankServices(JSONArray array) {
        List<BankService> list = null;
        try {
            list = new ArrayList<BankService>();
            // A key missing from an entry leaves that BankService field at its default. A key
            // present with the wrong type throws.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                BankService service = new BankService();
                if (obj.has("auto_id")) {
                    service.setAutoId(obj.getLong("auto_id"));
                }
                if (obj.has("bank_id")) {
                    service.setBankId(obj.getInt("bank_id"));
                }
                if (obj.has("service_content")) {
                    service.setServiceContent(obj.getString("service_content"));
                }
                if (obj.has("service_type")) {
                    service.setServiceType(obj.getInt("service_type"));
                }
                if (obj.has("ord")) {
                    service.setOrd(obj.getInt("ord"));
                }
                if (obj.has("card_type")) {
                    service.setCardType(obj.getInt("card_type"));
                }
                if (obj.has("description")) {
                    String description = obj.getString("description") == null ? "" : obj
                            .getString("description");
                    service.setDescription(description);
                }
                list.add(service);
            }
        } catch (Exception e) {
            // Wrapping in IllegalArgumentException carries the failure up to getBankServices,
            // whose catch turns it into null. So a single bad entry drops the whole reply.
            throw new IllegalArgumentException(e);
        }
        return list;
    }
}
