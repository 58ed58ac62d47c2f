package com.torrizo.safebox.data.db.dao;

import com.torrizo.safebox.data.model.service.BankService;
import com.torrizo.safebox.data.model.service.BankServiceContent;
import com.torrizo.safebox.data.model.service.BankServiceGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a service's content (a JSON array of {title, name, description, phone, template,
 * operator}) into items, and services into the groups the service page lists.
 */
public final class BankServiceParser {

	// null when the content is not such an array
	public static BankServiceContent[] parseContents(String content) {
		try {
			JSONArray array = new JSONArray(content);
			BankServiceContent[] contents = new BankServiceContent[array.length()];
			for (int i = 0; i < contents.length; i++) {
				JSONObject obj = array.getJSONObject(i);
				contents[i] = new BankServiceContent();
				contents[i].setTitle(obj.optString("title"));
				contents[i].setName(obj.optString("name"));
				contents[i].setDescription(obj.optString("description"));
				contents[i].setPhone(obj.optString("phone"));
				contents[i].setTemplate(obj.optString("template"));
				contents[i].setOperator(obj.optInt("operator"));
			}
			return contents;
		} catch (Exception e) {
			return null;
		}
	}

	// The deposit-card services (card type 2), one group each
	public static List<BankServiceGroup> groupServices(List<BankService> services) {
		return group(services, 2);
	}

	// One group per service, whatever its card type
	public static List<BankServiceGroup> groupContents(List services) {
		return group(services, 0);
	}

	private static List<BankServiceGroup> group(List<BankService> services, int cardType) {
		List<BankServiceGroup> groups = new ArrayList<BankServiceGroup>();
		if (services == null) {
			return groups;
		}
		for (BankService service : services) {
			if (cardType != 0 && service.getCardType() != cardType) {
				continue;
			}
			BankServiceContent[] contents = parseContents(service.getContent());
			if (contents != null && contents.length > 0) {
				BankServiceGroup group = new BankServiceGroup();
				group.setServiceType(service.getServiceType());
				group.setTitle(contents[0].getTitle());
				// a list the page may remove items from
				group.setContents(new ArrayList(Arrays.asList(contents)));
				groups.add(group);
			}
		}
		return groups;
	}
}
