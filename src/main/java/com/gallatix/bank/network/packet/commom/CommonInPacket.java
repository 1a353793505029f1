/*
 * Turns a JSON response body into objects with Gson, either as one instance of a given class or as
 * a typed list read from the body's LIST array. The no-argument parseData returns null, so callers
 * use the overloads, which print any parse failure and then rethrow it.
 */
package com.gallatix.bank.network.packet.commom;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.response.Responsehead;
import com.gallatix.bank.network.packet.InPacket;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 根据返回参数 下发到activity
 */
public class CommonInPacket<T> extends InPacket {
	private final String ERROR_MSG = "errorMsg";
	private final String ERROR_CODE = "errorCode";
	private final String SUCESSED_CODE = "000000";
	private Responsehead responsehead;
	public CommonInPacket(String responseContent) {
		super(responseContent);
	}

	@Override
	public Object parseData() {
		return null;
	}

	public Responsehead getResponsehead() {
		return responsehead;
	}

	public void setResponsehead(Responsehead responsehead) {
		this.responsehead = responsehead;
	}

	public Object parseData(Class<?> cls) throws Exception {
		return parseData(cls, RETURN_SINGLE_MODEL, null);
	}

	public Object parseData(Class<?> cls, int returnType, Type listType)
			throws Exception {

		Object result = null;

		try {
			// The body is parsed as a JSON object first in both modes, so a body that is not a
			// JSON object throws here even in single mode.
			JSONObject retJSON = new JSONObject(mResponseContent);
			switch (returnType){
				case RETURN_SINGLE_MODEL:
					Gson gson = new Gson();
					// The cast to Class<T> is unchecked because T is erased; a wrong cls or listType
					// only fails where the result is used.
					T t = gson.fromJson(mResponseContent,(Class<T>) cls);
					result = t;
					break;
				case RETURN_LIST_MODEL:
					// For example, a body like {"LIST":[{...},{...}]} yields the array text, which
					// Gson reads with listType into a two-element ArrayList; a missing LIST key
					// throws JSONException.
					mResultData = retJSON.getJSONArray("LIST").toString();
					Gson gson1 = new Gson();
					ArrayList<T> result1 = gson1.fromJson(mResultData, listType);
					result = result1;
				// The list case runs on into default, which only breaks; an unknown returnType
				// leaves the result null.
				default:
					break;

			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	/**
	 * Function：提供给外部使用，用来判断返回成功还是失败. <br/>
	 *
	 * @Title: isRetunrSuccess
	 * @return true:成功 false:失败
	 */
	public boolean isRetunrSuccess() {
		// mState is not set anywhere in this class, so this returns false unless a subclass sets
		// it.
		return mState;
	}

}
