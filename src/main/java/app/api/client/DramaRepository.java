/*
 * Sends drama-related requests through the ApiService from RetrofitProvider: starting a watch,
 * checking a list of dramas, liking an episode, loading details and fetching a linked episode.
 * Each method builds a TreeMap body or path values, subscribes on the io scheduler, observes on
 * the main thread, and passes the decoded data to the optional ResultCallback. Failure handling
 * differs. cancelBingeWatch and loadEpisodeLink report FALSE or null through the callback after
 * the base showMessage runs. The other three only run the base showMessage and never call the
 * callback on failure.
 */
package app.api.client;

import com.google.gson.reflect.TypeToken;
import com.altatia.video.app.ApiObserver;
import com.altatia.video.entity.DramaBean;

import app.callback.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import io.reactivex.schedulers.Schedulers;

public class DramaRepository extends RetrofitProvider {


    /**
     * 新观看接口
     * @param callback
     */
    public void loadNewBingeWatch(int id, String sn, final ResultCallback<Object> callback) {
        try {
            Map<String, Object> parameter = new TreeMap<>();
            // dramaid and sn are the body keys for the drama id and its sn. A TreeMap accepts a
            // null value, so a null sn is still put into the map.
            parameter.put("dramaid", id);
            parameter.put("sn", sn);

            createApiService().newBingeWatch(parameter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(new TypeToken<Object>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Object data) {
                            if (callback != null) {
                                callback.onResult(data);
                            }
                        }

                        @Override
                        public void showMessage(int code, String msg, Object data) {
                            // Only the base handling runs here, so the callback is not called when
                            // the server reports a failure.
                            super.showMessage(code, msg, data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否可以播放
     * @param dramaBeanList
     * @param callback
     */
    public void cancelBingeWatch(List<DramaBean> dramaBeanList, final ResultCallback<Object> callback) {
        // A null list throws NullPointerException in the loop. The outer catch prints it, so no
        // request is sent and the callback is never called.
        try {
            List<Integer> idList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < dramaBeanList.size(); i++) {
                jsonArray.put(dramaBeanList.get(i).getId());
                idList.add(Integer.valueOf(dramaBeanList.get(i).getId()));
            }
            Map<String, Object> parameter = new TreeMap<>();
            Map<String, Object> parameterInfo = new TreeMap<>();
            parameter.put("dramaids", jsonArray);

            // The body sent is {"dramaids": [ids in list order]}. For example, dramas 12 and 40
            // give dramaids [12, 40], and an empty list sends an empty array.
            parameterInfo.put("dramaids", idList);

            createApiService().cancelBingeWatch(parameterInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(new TypeToken<Object>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Object data) {
                            if (callback != null) {
                                // The caller learns only TRUE or FALSE; the response data is
                                // dropped.
                                callback.onResult(Boolean.TRUE);
                            }
                        }

                        @Override
                        public void showMessage(int code, String msg, Object data) {
                            super.showMessage(code, msg, data);
                            // Called after the base handling, so the caller hears FALSE on a
                            // server-reported failure.
                            if (callback != null) {
                                callback.onResult(Boolean.FALSE);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts dramaid and epid as the body. On success the decoded data goes to the callback; on
     * failure only the base showMessage runs.
     */
    public void agreeDrama(int dramaId, int epId, final ResultCallback<Object> callback) {
        try {
            Map<String, Object> parameter = new TreeMap<>();
            parameter.put("dramaid", dramaId);
            parameter.put("epid", epId);

            createApiService().agreeDrama(parameter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(new TypeToken<Object>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(Object data) {
                            if (callback != null) {
                                callback.onResult(data);
                            }
                        }

                        @Override
                        public void showMessage(int code, String msg, Object data) {
                            super.showMessage(code, msg, data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取剧集详情
     *
     * @param dramaId
     * @param callback
     */
    public void loadDramaDetails(int dramaId, String sn, final ResultCallback<DramaBean> callback) {
        try {
            // dramaId and sn fill the two path segments. For example, (15, "s2") requests
            // rs/v1/drama/details/15/s2. Retrofit rejects a null path value, so sn must not be
            // null.
            createApiService().getDramaDetails(dramaId, sn)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<DramaBean>(new TypeToken<DramaBean>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(DramaBean data) {
                            if (callback != null) {
                                callback.onResult(data);
                            }
                        }

                        @Override
                        public void showMessage(int code, String msg, DramaBean data) {
                            super.showMessage(code, msg, data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 剧集连播接口
     *
     * @param dramaid
     * @param epid
     * @param epsn
     * @param callback
     */
    public void loadEpisodeLink(int dramaid, String sn, int epid, String epsn, final ResultCallback<DramaBean> callback) {
        try {

            Map<String, Object> parameter = new TreeMap<>();
            // Sends four keys, which the TreeMap iterates alphabetically as dramaid, epid, epsn,
            // sn.
            parameter.put("dramaid", dramaid);
            parameter.put("sn", sn);
            parameter.put("epid", epid);
            parameter.put("epsn", epsn);

            createApiService().linkEpisode(parameter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<DramaBean>(new TypeToken<DramaBean>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(DramaBean data) {
                            if (callback != null) {
                                callback.onResult(data);
                            }
                        }

                        @Override
                        public void showMessage(int code, String msg, DramaBean data) {
                            super.showMessage(code, msg, data);
                            if (callback != null) {
                                // A null result tells the caller that no linked episode came back.
                                // A successful call whose data is null looks the same to the
                                // caller.
                                callback.onResult(null);
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
