// Stand-in for the app's backend server (not reachable here): answers from stubs/resources/backend/backend.json,
// whose pictures ("@/name") are placeholder images beside it; sign-in hands out a fresh token.
package unnamed;

import com.dalvovan.earpods.bean.ProjectInfo;
import com.dalvovan.earpods.bean.adconfig.AdConfigData;
import com.dalvovan.earpods.bean.adconfig.AdConfigInfoBean;
import com.dalvovan.earpods.utils.GsonUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    private static BackendServer instance;
    private Data data;

    private static class Data {
        Map<String, ProjectInfo> projects;
        List<AdConfigData> adConfig;
        List<AdConfigInfoBean> ads;
    }

    public static synchronized BackendServer getInstance() {
        if (instance == null) {
            instance = new BackendServer();
        }
        return instance;
    }

    private synchronized Data data() {
        if (data == null) {
            URL url = BackendServer.class.getResource("/backend/backend.json");
            try (InputStream in = url.openStream()) {
                String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                String base = url.toString().substring(0, url.toString().lastIndexOf('/') + 1);
                data = GsonUtils.fromJson(json.replace("@/", base), Data.class);
            } catch (Exception e) {
                throw new IllegalStateException("backend data missing", e);
            }
        }
        return data;
    }

    /** The product of a project id ("pid-uid"), or null when the backend has none. */
    public ProjectInfo getProjectInfo(String projectId) {
        return data().projects.get(projectId);
    }

    public List<AdConfigData> getAdConfig() {
        return data().adConfig;
    }

    /** The interstitial ad of a type, or null when there is none. */
    public AdConfigInfoBean getInterstitialAd(int type) {
        for (AdConfigInfoBean ad : data().ads) {
            if (ad.getType() == type) {
                return ad;
            }
        }
        return null;
    }

    /** Signs in with a mobile number and the code sent to it; returns the session token, or null. */
    public String signIn(String mobile, String code) {
        if (mobile == null || mobile.isEmpty() || code == null || code.isEmpty()) {
            return null;
        }
        return UUID.randomUUID().toString();
    }
}
