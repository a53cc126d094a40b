package com.midevex.womentraditionaldress;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Fetches three app lists in turn. loadStage 0, 1 and 2 fill featuredApps, moreAppsList and
 * extraAppsList, and each finished load starts the next URL.
 */
public final class AppListLoader extends AsyncTask<String, Void, Void> {
    @Override
    protected final void onPostExecute(Void result) {
        // Any exception here is only printed. If it comes before the stage update, the chain
        // stops.
        try {
            if (null != MainActivity.appNodes) {
                for (int i = 0; i< MainActivity.appNodes.getLength(); i++) {
                    Node node = MainActivity.appNodes.item(i);
                    // Whitespace and other nodes are skipped before the Element cast.
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) node;
                        AppInfo appInfo = new AppInfo();
                        appInfo.setAppName(MainActivity.getChildText("name", element));
                        appInfo.setAppUrl(MainActivity.getChildText("url", element));
                        appInfo.setImgUrl(MainActivity.getChildText("image", element));
                        // Any stage above 1 goes into extraAppsList.
                        if (MainActivity.loadStage == 0) {
                            MainActivity.featuredApps.add(appInfo);
                        } else if (MainActivity.loadStage == 1) {
                            MainActivity.moreAppsList.add(appInfo);
                        } else {
                            MainActivity.extraAppsList.add(appInfo);

                        }
                    }
                }
                // Stage 0 fills only featuredApps. Stages 1 and 2 clear their Constants list first,
                // then refill it from loadUndowloadedApp, so repeating a stage does not duplicate
                // entries.
                if (MainActivity.loadStage == 1) {
                    Constants.moreApps.clear();
                    Constants.moreApps.addAll(MainActivity.loadUndowloadedApp(MainActivity.moreAppsList));
                } else if (MainActivity.loadStage == 2) {
                    Constants.extraApps.clear();
                    Constants.extraApps.addAll(MainActivity.loadUndowloadedApp(MainActivity.extraAppsList));
                }
            }
            // load the next list until all three have been fetched
            MainActivity.loadStage++;
            // When stage 0 finishes, moreAppsUrl is loaded; when stage 1 finishes, extraAppsUrl is
            // loaded. After stage 2, loadStage becomes 3 and the chain ends. The stage advances
            // even when appNodes is null.
            if (MainActivity.loadStage <= 2) {
                if (MainActivity.loadStage == 1) {
                    new AppListLoader().execute(MainActivity.moreAppsUrl);
                } else {
                    new AppListLoader().execute(MainActivity.extraAppsUrl);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs off the main thread. It parses the XML at s[0] and leaves its app elements in
     * MainActivity.appNodes; on failure appNodes is null, so that stage adds no apps.
     */
    protected final Void doInBackground(String... s) {
        MainActivity.appNodes = null;
        try {
            URL url = new URL(s[0]);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // refuse DOCTYPE declarations so external entities cannot be resolved
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // not supported by this parser; entity expansion is turned off below
            }
            factory.setExpandEntityReferences(false);
            Document doc;
            try (InputStream in = url.openStream()) {
                doc = factory.newDocumentBuilder().parse(new InputSource(in));
            }
            // normalize merges adjacent text nodes before the elements are read.
            doc.getDocumentElement().normalize();
            MainActivity.appNodes = doc.getElementsByTagName("app");
        } catch (Exception exception) {
            Log.e("Error", String.valueOf(exception.getMessage()));
            exception.printStackTrace();
        }
        return null;
    }
}
