package welmevex.ldqpirh.ffour.entity;

import java.util.Map;

/**
 * Answer of api/queryConfigByKey: code 200 on success, closeAd (1 off, -1 per channel), vacation
 * and the key/value settings in obj.
 */
public class AdConfigModel {

    /**
     * Fields never set read as 0, which is neither 200 nor a closeAd value.
     */
    private int code;
    private int closeAd;
    private int vacation;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
