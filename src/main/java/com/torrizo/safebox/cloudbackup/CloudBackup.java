/*
 * Moves a user's card list and photo files to and from a cloud storage service, and also queries
 * or deletes that storage. uploadCards turns the cards into JSON with cardsToJson, encrypts them
 * into a file, zips photo content, and posts it as a multipart form. Progress goes out through
 * UploadProgressListener, and the temporary files are deleted afterwards. downloadBackup streams
 * the server archive into a file the caller gives, and restoreBackup then reads
 * zipArchive/cards.txt from that same file, decrypts it, rebuilds cards with jsonToCards, saves
 * them and unpacks the photos. Progress messages use what 2 on the caller's Handler.
 */
package com.torrizo.safebox.cloudbackup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.crypto.AesCipherUtils;
import com.torrizo.safebox.data.ApiResponse;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.data.model.backup.BackupResult;
import com.torrizo.safebox.data.model.backup.NetworkStatus;
import com.torrizo.safebox.data.model.backup.OperationResult;
import com.torrizo.safebox.data.model.login.AccountResult;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.net.AbortableRequest;
import com.torrizo.safebox.net.ApiRequests;
import com.torrizo.safebox.net.HttpHelper;
import com.torrizo.safebox.net.ProgressEntity;
import com.torrizo.safebox.net.ProgressListener;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zeroturnaround.zip.NameMapper;
import org.zeroturnaround.zip.ZipUtil;

/**
 * Holds no state; each method takes its credentials as arguments or reads them from UserSession.
 */
public final class CloudBackup {
	/**
	 * Returns null when cards is null or empty, when the server sends no response, or when posting
	 * or parsing throws. Otherwise it returns a BackupResult parsed from the JSON reply, with its
	 * count set to the number of cards sent. handler and callback must be non-null, because the
	 * progress listener calls both on every progress event.
	 */
	public static BackupResult uploadCards(final Context context,
			final String userId, final String token, final String key,
			final List cards, final boolean zipAll, final Handler handler,
			final AbortableRequest callback) {
		BackupResult backupResult = null;
		if (cards != null && cards.size() > 0) {
			// CARDS TEXT FILE
			String cardsJson = cardsToJson(cards);
			byte[] cardsBytes = null;
			try {
				cardsBytes = cardsJson.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				// The key string is userId followed by key; restoreBackup decrypts with userId
				// followed by its token argument, so the two strings must match for a backup to
				// restore.
				cardsBytes = AesCipherUtils.encryptBytes(userId + key, cardsBytes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			File photoDir = AppUtils.getPhotoDir(context);
			File cardsTextFile = AppUtils.getCardsTextFile(context);
			FileUtil.writeBytes(cardsTextFile.getAbsolutePath(), cardsBytes);
			
			// ZIP ARCHIVE FILE
			File zipFile = AppUtils.getCardBoxZipFile(context);
			File zipArchiveDir = null;
			// Builds safebox/photo/zipArchive under the app's safebox subdirectory, creating each
			// missing level in turn.
			if (context != null) {
				File safeboxDir = AppUtils.getSafeboxSubDir(context, "safebox");
				if (safeboxDir != null) {
					if (!safeboxDir.exists()) {
						safeboxDir.mkdirs();
					}
					File photoSubDir = new File(safeboxDir, "photo");
					if (!photoSubDir.exists()) {
						photoSubDir.mkdirs();
					}
					zipArchiveDir = new File(photoSubDir, "zipArchive");
					if (!zipArchiveDir.exists()) {
						zipArchiveDir.mkdirs();
					}
				}
			}
			// With zipAll the whole photo directory is packed, with paths relative to it.
			// Otherwise only zipArchive is packed, and ZipArchivePathResolver prefixes each entry,
			// so a.jpg there becomes zipArchive/a.jpg, the layout restoreBackup reads cards.txt
			// from.
			if (zipAll) {
				ZipUtil.pack(photoDir, zipFile);
			} else {
				ZipUtil.pack(zipArchiveDir, zipFile, new ZipArchivePathResolver());
			}
			
			MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			try {
				// Every field is sent as a UTF-8 text part; the "" + prefix turns each session
				// value into a string, so a null value goes out as the text null.
				multipartEntity.addPart("userId", new StringBody(userId, Charset.forName("UTF-8")));
				multipartEntity.addPart("cardCount", new StringBody(""+cards.size(), Charset.forName("UTF-8")));
				multipartEntity.addPart("token", new StringBody(token, Charset.forName("UTF-8")));
				multipartEntity.addPart("squence", new StringBody("" + UserSession.getInstance().getToken(), Charset.forName("UTF-8")));
				multipartEntity.addPart("big_app_id", new StringBody("2", Charset.forName("UTF-8")));
				multipartEntity.addPart("app_id", new StringBody("2", Charset.forName("UTF-8")));
				multipartEntity.addPart("plat", new StringBody("2", Charset.forName("UTF-8")));
				multipartEntity.addPart("device_key", new StringBody("" + UserSession.getInstance().getDeviceId(), Charset.forName("UTF-8")));
				multipartEntity.addPart("network_type", new StringBody("" + UserSession.getInstance().getNetworkType(), Charset.forName("UTF-8")));
				multipartEntity.addPart("version", new StringBody("" + UserSession.getInstance().getVersionName(), Charset.forName("UTF-8")));
				multipartEntity.addPart("channel", new StringBody("" + UserSession.getInstance().getChannelId(), Charset.forName("UTF-8")));
				multipartEntity.addPart("system_version", new StringBody("" + android.os.Build.VERSION.SDK, Charset.forName("UTF-8")));
				multipartEntity.addPart("model", new StringBody("" + android.os.Build.MODEL, Charset.forName("UTF-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// The archive part is added before the content length is read, so that length covers
			// both the text fields and the file and serves as the denominator of the progress
			// fraction.
			FileBody contentBody = new FileBody(zipFile);
			multipartEntity.addPart("file", contentBody);
			
			long totalSize = multipartEntity.getContentLength();
			ProgressListener progressListener = new UploadProgressListener(callback, handler, cards, totalSize);
			// ProgressEntity wraps the multipart body so the listener sees bytes as they are
			// written; cards is passed so each message can carry the card count.
			ProgressEntity progressEntity = new ProgressEntity(multipartEntity, progressListener);
			
			try {
				String response = HttpHelper.postWithProgress("https://www.safebox-cloud.example/cardsafe/fileupload/cardCloudStorage/uploadCardCloudStorage.do", progressEntity);
				
				if (response != null) {
					JSONObject json = new JSONObject(response);
					backupResult = new BackupResult();
					backupResult.parseJson(json);
					// The count comes from the local list, not from the server reply.
					backupResult.setCount(cards.size());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Both temporary files are deleted whether the post succeeded, returned nothing or
				// threw.
				if (zipFile != null && zipFile.exists()) {
					FileUtil.deleteFile(zipFile.getAbsolutePath());
				}
				if (cardsTextFile != null && cardsTextFile.exists()) {
					FileUtil.deleteFile(cardsTextFile.getAbsolutePath());
				}
			}
		}
		return backupResult;
	}
	
	/**
	 * Never returns null. The status is NETWORKSUCCESS once the read loop ends, and NETWORKERROR
	 * when no entity comes back, when the content stream is null, or when anything throws, through
	 * the fallback in finally. handler must be non-null, since a progress message is sent for each
	 * chunk.
	 */
	public static OperationResult downloadBackup(final String userId,
			final String token, final File descFile, final Handler handler, final AbortableRequest callback) {
		OperationResult operationResult = null;
		
		List params = new ArrayList();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("token", token));
		
		String paramString = "";
		try {
			// The pairs are form-encoded, so a token ab+c gives userId=7&token=ab%2Bc; if encoding
			// throws, the query stays empty and the URL ends in ?.
			paramString = EntityUtils.toString(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		StringBuffer sb = new StringBuffer("https://www.safebox-cloud.example/cardsafe/controller/cardCloudStorage/downloadCardCloudStorage.do?");
		sb.append(paramString);
		
		String url = sb.toString();
		
		HttpEntity entity = null;
		FileOutputStream fout = null;
		try {
			entity = HttpHelper.getEntity(url, callback);
			if (entity != null) {
				long totalBytes = entity.getContentLength();
				InputStream is = entity.getContent();
				byte[] buffer = new byte[1024];
				long downloadedByteCount = 0;
				int bytecount = 0;
				
				if (is != null) {
					fout = new FileOutputStream(descFile);
					// Reads in 1024-byte chunks until read returns no bytes, writing each chunk
					// before the cancel check, so a cancelled download leaves the bytes read so
					// far in descFile.
					while ((bytecount = is.read(buffer)) > 0) {
						fout.write(buffer, 0, bytecount);
						downloadedByteCount += bytecount;
						
						if (callback != null && callback.isCancelled()) {
							callback.abort();
							break;
						}

						// progress update: what 2, arg1 0, obj the downloaded fraction
						Message msg = handler.obtainMessage(2);
						msg.arg1 = 0;
						// Float division gives the fraction done, e.g. 512 of 2048 bytes sends
						// 0.25.
						msg.obj = downloadedByteCount * 1.0F / totalBytes;
						handler.sendMessage(msg);
					}
					operationResult = new OperationResult();
					operationResult.setStatus(NetworkStatus.NETWORKSUCCESS);
				}
			} else {
				operationResult = new OperationResult();
				operationResult.setStatus(NetworkStatus.NETWORKERROR);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the file and consuming the entity run even after an exception, so the file
			// handle and the response content are released.
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if (operationResult == null) {
                operationResult = new OperationResult();
                operationResult.setStatus(NetworkStatus.NETWORKERROR);
                operationResult.setMessage("");
            }
		}
		
		return operationResult;
	}
	
	/**
	 * Reads the archive stored in descFile. Returns SUCCESS only when every step works; it returns
	 * KEYERROR when the file is missing, cards.txt is absent, decryption returns null, the decoded
	 * JSON yields no cards, or anything throws.
	 */
	public static OperationResult restoreBackup(final Context context, final File descFile, final String userId, final String token) {
		OperationResult operationResult = null;
		try {
			if (descFile != null && descFile.exists()) {
				final File photoDir = AppUtils.getPhotoDir(context);
				// cards.txt
				byte[] cardsBytes = ZipUtil.unpackEntry(descFile, "/zipArchive/cards.txt");
				if (cardsBytes == null) {
					cardsBytes = ZipUtil.unpackEntry(descFile, "zipArchive/cards.txt");
				}
				if(cardsBytes != null) {
					// A null result from decryption is taken to mean the key string did not match.
					byte[] cardsBytesDecrypt = AesCipherUtils.decryptBytes(userId + token, cardsBytes);
					String cardText = "";
					if(cardsBytesDecrypt == null) {
						operationResult = new OperationResult();
						operationResult.setStatus(NetworkStatus.KEYERROR);
					} else {
						operationResult = new OperationResult();
						operationResult.setStatus(NetworkStatus.SUCCESS);
						cardText = new String(cardsBytesDecrypt, "UTF-8");
					}
					
					// Empty text from a failed decryption also lands here: jsonToCards returns
					// null for it and the status stays KEYERROR.
					List cards = jsonToCards(cardText);
					if (cards == null || cards.size() == 0) {
						operationResult = new OperationResult();
						operationResult.setStatus(NetworkStatus.KEYERROR);
					}
					operationResult.setCount(cards != null ? cards.size() : 0);
					CardDao.saveCards(context, cards);
				} else {
					operationResult = new OperationResult();
					operationResult.setStatus(NetworkStatus.KEYERROR);
				}
				
				// Photos are unpacked only on SUCCESS, after the cards have been saved.
				if(operationResult.getStatus() == NetworkStatus.SUCCESS) {
					ZipUtil.unpack(descFile, photoDir, new NameMapper() {
						@Override
						public String map(String name) {
							// Returning null makes ZipUtil skip the entry, so names such as ../x
							// that resolve outside photoDir are never written.
							return isInsideDir(photoDir, name) ? name : null;
						}
					});
				}
			}
		} catch (Exception e) {
			// the result falls back to the key error below, even after SUCCESS was set
			operationResult = null;
		} finally {
			// Temporary upload files are removed only after a successful restore.
			if(operationResult != null && operationResult.getStatus() == NetworkStatus.SUCCESS) {
				File cardsTextFile = AppUtils.getCardsTextFile(context);
				File zipFile = AppUtils.getCardBoxZipFile(context);
				if (cardsTextFile != null && cardsTextFile.exists()) {
					FileUtil.deleteFile(cardsTextFile.getAbsolutePath());
				}
				if (zipFile != null && zipFile.exists()) {
					FileUtil.deleteFile(zipFile.getAbsolutePath());
				}
			}
			if (operationResult == null) {
                operationResult = new OperationResult();
                operationResult.setStatus(NetworkStatus.KEYERROR);
                operationResult.setMessage("");
            }
		}

		return operationResult;
	}

	/**
	 * Returns null for a null loginInfo, a null response, or a reply that is not a JSON object. If
	 * a field inside result has the wrong type, the JSONException is caught and the partly filled
	 * AccountResult is returned.
	 */
	public static AccountResult fetchStorageInfo(final LoginInfo loginInfo) {
		AccountResult accountResult = null;
		if (loginInfo != null) {
			List params = new ArrayList();
	        params.add(new BasicNameValuePair("userId", loginInfo.getUserId()));
	        params.add(new BasicNameValuePair("token", loginInfo.getToken()));
	        
			String response = ApiRequests.get("https://www.safebox-cloud.example/cardsafe/controller/cardCloudStorage/getCardCloudStorageByUserId.do?", params);
			if (response != null) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					accountResult = new AccountResult();
					accountResult.parseJson(jsonObject);
					
					// Each field is copied only when present, so missing keys keep the
					// AccountResult defaults.
					if (jsonObject.has("result")) {
						JSONObject resultJson = jsonObject.getJSONObject("result");
						if (resultJson.has("storageId")) {
							accountResult.setStorageId(resultJson.getInt("storageId"));
						}
						if (resultJson.has("userId")) {
							accountResult.setUserId(resultJson.getInt("userId"));
						}
						if (resultJson.has("cardCount")) {
							accountResult.setCardCount(resultJson.getInt("cardCount"));
						}
						if (resultJson.has("fileDirectory")) {
							accountResult.setFileDirectory(resultJson.getString("fileDirectory"));
						}
						if (resultJson.has("createDate")) {
							accountResult.setCreateDate(resultJson.getLong("createDate"));
						}
						if (resultJson.has("modifyDate")) {
							accountResult.setModifyDate(resultJson.getLong("modifyDate"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return accountResult;
	}
	
	/**
	 * Returns null for a null loginInfo, no response, or a reply that is not valid JSON; otherwise
	 * it returns the generic response parsed from the reply.
	 */
	public static ApiResponse deleteStorage(LoginInfo loginInfo) {
		ApiResponse apiResponse = null;
		if (loginInfo != null) {
			List params = new ArrayList();
	        params.add(new BasicNameValuePair("userId", loginInfo.getUserId()));
	        params.add(new BasicNameValuePair("token", loginInfo.getToken()));
	        UserSession session = UserSession.getInstance();
	        params.add(new BasicNameValuePair("device_key", session.getDeviceId()));
	        params.add(new BasicNameValuePair("network_type", "" + session.getNetworkType()));
	        params.add(new BasicNameValuePair("version", session.getVersionName()));
	        
			String response = ApiRequests.get("https://www.safebox-cloud.example/cardsafe/controller/cardCloudStorage/deleteCardCloudStorageByUserId.do?", params);
			if (response != null) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					apiResponse = new ApiResponse();
					apiResponse.parseJson(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return apiResponse;
	}
	
	/**
	 * Compares canonical paths, so .. and symlinks are resolved first: with dir /d/photo, a/b.jpg
	 * gives /d/photo/a/b.jpg and passes, while ../x gives /d/x and fails. The separator suffix
	 * stops /d/photo2 from matching /d/photo, and an IOException counts as outside.
	 */
	private static boolean isInsideDir(File dir, String name) {
		try {
			String base = dir.getCanonicalPath();
			String target = new File(dir, name).getCanonicalPath();
			return target.equals(base) || target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Produces a JSON array with one object per list entry, and a null entry gives {}. json is
	 * refreshed in finally after each entry, so a card whose put throws is left out while the
	 * others remain. An empty list returns the empty string, because the loop never runs.
	 */
	private static String cardsToJson(List cards) {
		JSONArray jsonArray = new JSONArray();
		String json = "";
		for (int i = 0; i < cards.size(); i++) {
			try {
				JSONObject jsonObject = new JSONObject();
				CardInfo cardInfo = (CardInfo) cards.get(i);
				if (cardInfo != null) {
					jsonObject.put("bankId", cardInfo.getBankId());
	            	jsonObject.put("userId", cardInfo.getUserId());
	            	jsonObject.put("cardNumber", cardInfo.getCardNumber());
	            	jsonObject.put("cardBankFullName", cardInfo.getBankFullName());
	            	jsonObject.put("cardBankSimpleName", cardInfo.getBankSimpleName());
	            	jsonObject.put("cardKind", cardInfo.getKind());
	            	jsonObject.put("cardBackColor", cardInfo.getBackColor());
	            	jsonObject.put("cardType", cardInfo.getType());
	            	jsonObject.put("cardLimit", cardInfo.getLimit());
	            	jsonObject.put("cardFee", cardInfo.getFee());
	            	jsonObject.put("cardUserName", cardInfo.getUserName());
	            	jsonObject.put("cardValidDate", cardInfo.getValidDate());
	            	jsonObject.put("cardBillDate", cardInfo.getBillDate());
	            	jsonObject.put("cardPayDate", cardInfo.getPayDate());
	            	jsonObject.put("cardRemark", cardInfo.getRemark());
	            	jsonObject.put("cardNotification", cardInfo.getNotification());
	            	jsonObject.put("cardOrder", cardInfo.getOrder());
	            	jsonObject.put("cardGuid", cardInfo.getGuid());
	            	jsonObject.put("cardFront", cardInfo.getFront());
	            	jsonObject.put("cardBack", cardInfo.getBack());
				}
				jsonArray.put(jsonObject);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				json = jsonArray.toString();
			}
		}
		return json;
	}
	
	/**
	 * Reads the same key names cardsToJson writes, each only when present, so absent keys keep the
	 * CardInfo defaults. Returns null when the text is not a JSON array; a failure partway through
	 * returns the cards parsed before it, since the catch keeps the list.
	 */
	private static List jsonToCards(String json) {
		List cards = null;
		try {
			JSONArray jsonArray = new JSONArray(json);
			cards = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CardInfo cardInfo = null;
				if (jsonObject != null) {
					cardInfo = new CardInfo();
					if (jsonObject.has("bankId")) {
	                	cardInfo.setBankId(jsonObject.getInt("bankId"));
	                }
	                if (jsonObject.has("userId")) {
	                	cardInfo.setUserId(jsonObject.getInt("userId"));
	                }
	                if (jsonObject.has("cardNumber")) {
	                	cardInfo.setCardNumber(jsonObject.getString("cardNumber"));
	                }
	                if (jsonObject.has("cardBankFullName")) {
	                	cardInfo.setBankFullName(jsonObject.getString("cardBankFullName"));
	                }
	                if (jsonObject.has("cardBankSimpleName")) {
	                	cardInfo.setBankSimpleName(jsonObject.getString("cardBankSimpleName"));
	                }
	                if (jsonObject.has("cardKind")) {
	                	cardInfo.setKind(jsonObject.getString("cardKind"));
	                }
	                if (jsonObject.has("cardBackColor")) {
	                	cardInfo.setBackColor(jsonObject.getInt("cardBackColor"));
	                }
	                if (jsonObject.has("cardType")) {
	                	cardInfo.setType(jsonObject.getInt("cardType"));
	                }
	                if (jsonObject.has("cardFee")) {
	                	cardInfo.setFee(jsonObject.getDouble("cardFee"));
	                }
	                if (jsonObject.has("cardUserName")) {
	                	cardInfo.setUserName(jsonObject.getString("cardUserName"));
	                }
	                if (jsonObject.has("cardValidDate")) {
	                	cardInfo.setValidDate(jsonObject.getString("cardValidDate"));
	                }
	                if (jsonObject.has("cardBillDate")) {
	                	cardInfo.setBillDate(jsonObject.getInt("cardBillDate"));
	                }
	                if (jsonObject.has("cardPayDate")) {
	                	cardInfo.setPayDate(jsonObject.getInt("cardPayDate"));
	                }
	                if (jsonObject.has("cardRemark")) {
	                	cardInfo.setRemark(jsonObject.getString("cardRemark"));
	                }
	                if (jsonObject.has("cardNotification")) {
	                	cardInfo.setNotification(jsonObject.getString("cardNotification"));
	                }
	                if (jsonObject.has("cardOrder")) {
	                	cardInfo.setOrder(jsonObject.getInt("cardOrder"));
	                }
	                if (jsonObject.has("cardGuid")) {
	                	cardInfo.setGuid(jsonObject.getString("cardGuid"));
	                }
	                if (jsonObject.has("cardFront")) {
	                	cardInfo.setFront(jsonObject.getString("cardFront"));
	                }
	                if (jsonObject.has("cardBack")) {
	                	cardInfo.setBack(jsonObject.getString("cardBack"));
	                }
	                if (jsonObject.has("cardLimit")) {
	                	cardInfo.setLimit(jsonObject.getDouble("cardLimit"));
	                }
					cards.add(cardInfo);
				}
			}
		} catch (Exception e) {
		}
		return cards;
	}
}
