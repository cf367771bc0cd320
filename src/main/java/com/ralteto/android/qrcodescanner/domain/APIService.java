/*
 * Resolves a scanned URL on the IntentService worker thread and reports the outcome through
 * MainThreadBus. fetchVisualizations puts the URL into an intent and starts the service.
 * onHandleIntent strips the configured URL base, resolves the URL with HttpHelper.finalURL, and
 * then either downloads hash visualizations for an .xml address or builds a Command from
 * ResultHandlerFactory. Each handled URL is also reported to QRMASHelper after the event is
 * posted.
 */
package com.ralteto.android.qrcodescanner.domain;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ralteto.android.qrcodescanner.datasource.networking.PMHashesAPIEngine;
import com.ralteto.android.qrcodescanner.domain.decodes.Command;
import com.ralteto.android.qrcodescanner.domain.decodes.ResultHandlerFactory;
import com.ralteto.android.qrcodescanner.mas.QRMASHelper;
import com.ralteto.android.qrcodescanner.ui.base.MainThreadBus;
import com.ralteto.android.qrcodescanner.ui.events.ShowWebViewEvent;
import com.ralteto.android.qrcodescanner.ui.events.VisualizationsDownloadedEvent;
import com.ralteto.android.qrcodescanner.util.HttpHelper;
import com.ralteto.android.qrcodescanner.util.PMCustomizer;

import java.util.ArrayList;

/**
 * API Client para las peticiones de servicios web necesarios en la aplicación.
 * {@link IntentService}
 */
public class APIService extends IntentService {

    private static final String ACTION_FETCH_VISUALIZATION = "com.galdaro.android.ar.domain.action.VISUALIZATION";

    private static final String EXTRA_URL = "com.galdaro.android.ar.domain.extra.url";


    public static void fetchVisualizations(Context context, String url) {
        Intent intent = new Intent(context, APIService.class);
        intent.setAction(ACTION_FETCH_VISUALIZATION);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    public APIService() {
        super("APIService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String url = intent.getStringExtra(EXTRA_URL);
            // The base is stripped first, so finalURL and the .xml test see only the remainder.
            url = cleanURL(url);
            url = HttpHelper.finalURL(url);
            // onHandleIntent runs off the main thread, so the result is delivered through
            // MainThreadBus. A hash file brings its visualizations; any other URL a command.
            if (isXMLResource(url)) {
                MainThreadBus.getInstance().post(new VisualizationsDownloadedEvent(
                        new ArrayList<>(PMHashesAPIEngine.fetchHashVisualizations(url))));
            } else {
                Command cmd = ResultHandlerFactory.makeResultHandler(url);
                MainThreadBus.getInstance().post(new ShowWebViewEvent(cmd));
            }
            QRMASHelper.sendReadUrl(url);
        }
    }

    private boolean isXMLResource(String url) {
        // The check is case-sensitive: "a.xml" matches but "a.XML" does not.
        return url.endsWith(".xml");
    }

    private String cleanURL(String location) {
        String urlBase = PMCustomizer.get().getURLBase();
        String url = location;
        if (url.startsWith(urlBase)) {
            url = url.substring(urlBase.length());
        }
        return url;
    }
}
