/*
 * Fetches the bank list from the backend and turns the JSON reply into a BankList that holds Bank
 * entries. getBankList builds the query (token, user id, fixed from_type 2, last_modify_time) and
 * sends a GET through ApiRequests. The parsed object goes to parseBankList, which fills the common
 * response fields and then the per-bank records through parseBanks. Failures come back as null,
 * except that one malformed bank entry is skipped rather than failing the whole list.
 */
package com.torrizo.safebox.cloudbackup;

import com.torrizo.safebox.data.model.Bank;
import com.torrizo.safebox.data.model.BankList;
import com.torrizo.safebox.net.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BankApi {

    public static BankList getBankList(String userId, String token, String last_modify_time) {
        BankList bankList = null;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("token", token));
        nvps.add(new BasicNameValuePair("user_id", userId));
        nvps.add(new BasicNameValuePair("from_type", "2"));
        nvps.add(new BasicNameValuePair("last_modify_time", last_modify_time));
        String response = ApiRequests.get(
                "https://www.backend.example/service/bank/get_list.ashx?", nvps);
        // Both a null response and text that is not valid JSON end in a null return.
        if (response != null) {
            JSONObject data;
            try {
                data = new JSONObject(response);
                bankList = parseBankList(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return bankList;
    }

    public static BankList parseBankList(JSONObject data) {
        BankList bankList;
        try {
            bankList = new BankList();
            bankList.parseJson(data);
            // Without a Banks key the result keeps only the fields set by parseJson, and its bank
            // list is never set.
            if (data.has("Banks")) {
                JSONArray banks = data.getJSONArray("Banks");
                List<Bank> list = parseBanks(banks);
                bankList.setBanks(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return bankList;
    }

    private static List<Bank> parseBanks(JSONArray array) {
        int length = array.length();
        List<Bank> bankList = new ArrayList<Bank>();
        // Each field is read with getInt or getString, so every one is required. A missing or
        // wrongly typed key throws, the catch logs it, and that entry is dropped while the loop
        // goes on. For example, five entries with one lacking "logo" give a list of four.
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                int bankId = jsonObject.getInt("bank_id");
                String bankName = jsonObject.getString("bank_name");
                String fullName = jsonObject.getString("full_name");
                String simpleName = jsonObject.getString("simple_name");
                int isDeleted = jsonObject.getInt("is_deleted");
                String logo = jsonObject.getString("logo");
                String longTel = jsonObject.getString("long_tel");
                String shortTel = jsonObject.getString("short_tel");
                int maxFreePeriod = jsonObject.getInt("max_free_peirod");
                int orderIndex = jsonObject.getInt("order_index");
                String pointMall = jsonObject.getString("point_mall");
                Bank bank = new Bank();
                bank.setBankId(bankId);
                bank.setBankName(bankName);
                bank.setFullName(fullName);
                bank.setSimpleName(simpleName);
                bank.setIsDeleted(isDeleted);
                bank.setLogo(logo);
                bank.setLongTel(longTel);
                bank.setShortTel(shortTel);
                bank.setMaxFreePeriod(maxFreePeriod);
                bank.setPointMall(pointMall);
                bank.setOrderIndex(orderIndex);
                // Entries are added in array order. order_index is stored but not used for sorting
                // here.
                bankList.add(bank);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bankList;
    }
}
