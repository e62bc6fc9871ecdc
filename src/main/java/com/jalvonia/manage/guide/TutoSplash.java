/*
 * Splash screen that downloads three remote text files on a worker thread and publishes what they
 * contain through static fields read by other screens, while a second thread opens TutoMenu after
 * seven seconds. The first file's first lines, up to four, go into link; the second file's single
 * byte sets link1 to "1" or "0"; the third file's first five bytes set link3 to "admob" when they
 * match. Parsing runs on the UI thread through runOnUiThread. The menu timer does not wait for the
 * download, so screens opened earlier see whatever values the fields held before.
 */
package com.jalvonia.manage.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Scanner;

@SuppressWarnings("ConstantConditions")
public class TutoSplash extends Activity {

    /**
     * Four slots; extra lines are dropped and slots with no line stay null.
     */
    public static String[] link = new String[4];
    public static String   link1;
    /**
     * Only ever assigned "admob"; otherwise it keeps its earlier value, null at first, which the
     * tutorial screens test before building ads.
     */
    public static String   link3;

    HttpURLConnection c;
    HttpURLConnection c1;
    HttpURLConnection c3;

    InputStream in;
    InputStream in1;
    InputStream in3;

    URL u = null;
    URL u1 = null;
    URL u3 = null;

    private String linkAll;
    private String linkAll1;
    private String linkAll3;

    /**
     * Next free slot in link; starts at 0 for each instance and advances once per stored line.
     */
    private int i = 0;

    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuto_splash);

        // Network calls on the main thread throw NetworkOnMainThreadException, so the download
        // runs on its own thread.
        new Thread() {
            @Override
            public void run() {

                String path  = "http://config-server.example/million/com.jalvonia.manage.guide/ads.txt";
                String path1 = "http://config-server.example/million/com.jalvonia.manage.guide/boost.txt";
                String path3 = "http://config-server.example/million/com.jalvonia.manage.guide/company.txt";

                try {
                    u = new URL(path);
                    u1 = new URL(path1);
                    u3 = new URL(path3);

                    // Any IOException from any of the three connections skips all parsing, leaving
                    // every static field unchanged.
                    c = (HttpURLConnection) u.openConnection();
                    c1 = (HttpURLConnection) u1.openConnection();
                    c3 = (HttpURLConnection) u3.openConnection();


                    c.setRequestMethod("GET");
                    c1.setRequestMethod("GET");
                    c3.setRequestMethod("GET");


                    c.connect();
                    c1.connect();
                    c3.connect();


                    in = c.getInputStream();
                    in1 = c1.getInputStream();
                    in3 = c3.getInputStream();


                    final ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    final ByteArrayOutputStream bo1 = new ByteArrayOutputStream();
                    final ByteArrayOutputStream bo3 = new ByteArrayOutputStream();


                    byte[] buffer = new byte[1024];
                    // Buffer sizes match the expected contents: one byte for the "1"/"0" flag and
                    // five for "admob". Each read is called once, so a shorter response leaves
                    // zero bytes in the buffer, and the whole buffer is written, making the later
                    // equals checks fail.
                    byte[] buffer1 = new byte[1];
                    byte[] buffer3 = new byte[5];

                    // ads.txt is read to its end; boost.txt and company.txt once into their fixed-size buffers.
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        bo.write(buffer, 0, read);
                    }
                    in1.read(buffer1);
                    in3.read(buffer3);

                    bo1.write(buffer1);
                    bo3.write(buffer3);


                    TutoSplash.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // ByteArrayOutputStream.toString decodes with the platform default
                            // charset.
                            linkAll  = bo.toString();
                            linkAll1 = bo1.toString();
                            linkAll3 = bo3.toString();


                            Scanner s = new Scanner(linkAll);


                            // Stops at four lines or at the end of the text; a six-line file fills
                            // link[0] to link[3] and ignores the last two.
                            while (i < link.length && s.hasNextLine()) {

                                String line = s.nextLine();

                                link[i] = line;

                                i = i + 1;

                            }

                            // Only one byte was read, so a file "10" still yields "1" and link1
                            // becomes "1"; any other byte gives "0".
                            if (linkAll1.equals("1")) {
                                link1 = "1";
                            }

                            else {

                                link1 = "0";
                            }


                            // Example: a file "admob\n" is cut to its first five bytes, "admob",
                            // which matches; "adm" does not, and with no else branch link3 stays
                            // as it was.
                            if (linkAll3.equals("admob")) {
                                link3 = "admob";
                            }


                            s.close();

                            // Closing streams.
                            try {
                                bo.close();
                                bo1.close();
                                bo3.close();

                            } catch (IOException e) { e.printStackTrace(); }

                        }
                  });
                }

                catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                catch (ProtocolException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                finally {
                    // Disconnects whichever connections were opened, even after a failure; the
                    // parsing still works because the data was already copied into the byte
                    // streams.
                    if (c != null) c.disconnect();
                    if (c1 != null) c1.disconnect();
                    if (c3 != null) c3.disconnect();
                }

            }

        }.start();

        // Loaded here but not read anywhere in this class.
        pref = PreferenceManager.getDefaultSharedPreferences(this);

        // Move on to the menu after seven seconds.
        Thread background = new Thread() {
            public void run() {
                try {
                    // A fixed wait, independent of the download. If the thread is interrupted, the
                    // exception is swallowed and the menu is never opened.
                    sleep(7000);
                    Intent i=new Intent(getBaseContext(),TutoMenu.class);
                    startActivity(i);
                    // Finishing removes the splash from the back stack, so Back from the menu does
                    // not return here.
                    finish();
                } catch (Exception ignored) { }
            }
        };
        background.start();
    }
}
