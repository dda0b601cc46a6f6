// Stand-in for the maker's resource API client: fetches one page of a tag's resources over HTTP.
// The system property stk.resapi.base (e.g. "http://127.0.0.1:8123"), when set, replaces the
// scheme, host and port of the requested URL.
package stark.common.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stark.common.base.ResultCallback;
import stark.common.bean.StkResBean;

public class StkResApi {

    private static class Answer {
        int code;
        String msg;
        List<StkResBean> data;
    }

    public static Map<String, String> createParamMap(int page, int pageSize) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        return map;
    }

    public static void getTagResourceList(Object owner, final String url, final Map<String, String> params,
                                          final ResultCallback<List<StkResBean>> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Answer answer;
                try {
                    answer = fetch(url, params);
                    if (answer.code != 0) {
                        answer.data = null;
                    }
                } catch (Exception e) {
                    answer = new Answer();
                    answer.code = -1;
                    answer.msg = e.toString();
                }
                final Answer result = answer;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result.code == 0, result.msg, result.data);
                    }
                });
            }
        }).start();
    }

    private static Answer fetch(String url, Map<String, String> params) throws IOException {
        String base = System.getProperty("stk.resapi.base");
        if (base != null) {
            url = base + new URL(url).getFile();
        }
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
        try {
            if (conn.getResponseCode() != 200) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
            return new Gson().fromJson(reader, Answer.class);
        } finally {
            conn.disconnect();
        }
    }
}
