package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.alllist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeSmoothScreen extends AppCompatActivity {
    private List<RunResultnew> vehicleList;
    private List<RunResultnew> filteredList;
    Dialog dialog;
    ListView itemlist;
    TabLayout listingtab;
    LinearLayout nodatafoundmessage;
    String mgroupid, mparentid, gpstime, muserid, maccesslabel;
    private List<RunResultnew> alllist;
    String tabby = "Running";
    private boolean isApiRunningForManual = false;

    private void getapi(String fff) {
        // This guard drops a second request while one is in flight. Every path in the callback
        // clears the flag, so later calls can run.
        if (isApiRunningForManual) {
            return;
        }
        isApiRunningForManual = true;

        forinterface apiService = ForRestBase.createService(forinterface.class);
        Call<alllist> call = apiService.getlistALL(
                mgroupid,
                muserid,
                mparentid,
                "0",
                fff
        );
        call.enqueue(new Callback<alllist>() {
            @Override
            public void onResponse(Call<alllist> call, Response<alllist> response) {
                // Only a body whose message is "Ok" is shown. Any other message, a null body or a
                // failure just closes the dialog and leaves the previous lists in place.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    isApiRunningForManual = false;
                    vehicleList = new ArrayList<>();
                    filteredList = new ArrayList<>();
                    // The list from the response replaces the empty list allocated just above.
                    vehicleList = response.body().getList();
                    // tabNum selects both the filter and which tab label is rewritten with the
                    // filtered size. Cases 3, 6 and 7 change no label here. The labels come from
                    // updateTabCounts inside showFilteredList.
                    switch (tabNum) {
                        case 0: {
                            tabby = "Run";
                            showFilteredList("RUNNING");
                            TabLayout.Tab tab = listingtab.getTabAt(tabNum);
                            if (tab != null) {
                                tab.setText("Run (" + (filteredList.size()) + ")");
                            }
                            break;
                        }
                        case 1: {
                            tabby = "Idle";
                            showFilteredList("IDLE");
                            TabLayout.Tab tab = listingtab.getTabAt(tabNum);
                            if (tab != null) {
                                tab.setText("Idle (" + (filteredList.size()) + ")");
                            }
                            break;
                        }
                        case 2: {
                            tabby = "Stop";
                            showFilteredList("STOPPED");
                            TabLayout.Tab tab = listingtab.getTabAt(tabNum);
                            if (tab != null) {
                                tab.setText("Stop (" + (filteredList.size()) + ")");
                            }
                            break;
                        }
                        case 3: {
                            showFilteredList("inpoi");
                            break;
                        }
                        case 4: {
                            tabby = "All";
                            showFilteredList("ALL");
                            TabLayout.Tab tab = listingtab.getTabAt(tabNum);
                            if (tab != null) {
                                tab.setText("All (" + (filteredList.size()) + ")");
                            }
                            break;
                        }

                        case 5: {
                            // Access level "6" turns tab 5 into an Unhealthy tab. Every other
                            // level uses tab 5 for alerts.
                            if (maccesslabel.equals("6")) {
                                showFilteredList("UNHEALTHY");
                                TabLayout.Tab tab = listingtab.getTabAt(tabNum);
                                if (tab != null) {
                                    tab.setText("Unhealthy (" + (filteredList.size()) + ")");
                                }
                            } else {
                                showFilteredList("Alerts");
                                TabLayout.Tab tab = listingtab.getTabAt(tabNum);
                                if (tab != null) {
                                    tab.setText("Alerts (" + (filteredList.size()) + ")");
                                }

                            }
                            break;
                        }
                        case 6: {
                            showFilteredList("ALERTS");
                            break;
                        }
                        case 7: {
                            showFilteredList("NOT WORKING");
                            break;
                        }
                        // Only the default branch cancels the dialog after a successful response.
                        default: {
                            showFilteredList("RUNNING");
                            dialog.cancel();
                            break;
                        }
                    }


                } else {
                    isApiRunningForManual = false;
                    dialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<alllist> call, Throwable t) {
                isApiRunningForManual = false;
                dialog.cancel();
            }
        });
    }

    int tabNum;


    /**
     * Each count call overwrites filteredList, so after this method it holds the last filter, NOT
     * WORKING, and not the list on screen. This path counts raw server modes, without the offline
     * or group 4105 adjustments.
     */
    private void updateAllTabCounts() {
        showFilteredListforcount("ALL");
        TabLayout.Tab tab00 = listingtab.getTabAt(4);
        if (tab00 != null) {
            tab00.setText("All (" + (filteredList.size()) + ")");
        }
        showFilteredListforcount("RUNNING");
        TabLayout.Tab tab0 = listingtab.getTabAt(0);
        if (tab0 != null) {
            tab0.setText("Run (" + (filteredList.size()) + ")");
        }
        showFilteredListforcount("IDLE");
        TabLayout.Tab tab1 = listingtab.getTabAt(1);
        if (tab1 != null) {
            tab1.setText("Idle (" + (filteredList.size()) + ")");
        }
        showFilteredListforcount("STOPPED");
        TabLayout.Tab tab2 = listingtab.getTabAt(2);
        if (tab2 != null) {
            tab2.setText("Stop (" + (filteredList.size()) + ")");
        }
        if (maccesslabel.equals("6")) {
            showFilteredListforcount("UNHEALTHY");
            TabLayout.Tab tab = listingtab.getTabAt(5);
            if (tab != null) {
                tab.setText("Unhealthy (" + (filteredList.size()) + ")");
            }
        } else {
            showFilteredListforcount("ALERTS");
            TabLayout.Tab tab = listingtab.getTabAt(5);
            if (tab != null) {
                tab.setText("Alerts (" + (filteredList.size()) + ")");
            }
        }


        // The ordering in this method matters: each label reads filteredList.size() right after
        // its own filter runs.
        showFilteredListforcount("INPOI");
        TabLayout.Tab tab3 = listingtab.getTabAt(3);
        if (tab3 != null) {
            tab3.setText("POI (" + (filteredList.size()) + ")");
        }
        showFilteredListforcount("NOT WORKING");
        TabLayout.Tab tabnw = listingtab.getTabAt(7);
        if (tabnw != null) {
            tabnw.setText("N/W (" + (filteredList.size()) + ")");

        }
    }


    /**
     * The JSON object is converted to a generic map. Each string field is null when its key is
     * absent, and a cast fails if the value is not a string.
     */
    private void parseElockInfo(JsonObject elockInfo) {
        Gson gson = new Gson();

        if (elockInfo != null && elockInfo.isJsonObject()) {
            Map<String, Object> elockInfoMap = gson.fromJson(elockInfo, Map.class);

            String lat = (String) elockInfoMap.getOrDefault("lat", null);
            String lng = (String) elockInfoMap.getOrDefault("lng", null);
            String addr = (String) elockInfoMap.getOrDefault("addr", null);
            String poi = (String) elockInfoMap.getOrDefault("poi", null);

            // Handle the case where gps_fix may be missing or different types
            Object gpsFixObject = elockInfoMap.getOrDefault("gps_fix", 0.0);
            Double gpsFix = null; // Stays null if it's not present or a different type

            // A missing key yields the default 0.0, which is a Double, so the second lookup below
            // returns null and gpsFix stays null.
            if (gpsFixObject instanceof Double) {
                gpsFix = (Double) elockInfoMap.get("gps_fix");

            }


            System.out.println("Lat: " + lat + ", Lng: " + lng + ", Addr: " + addr + ", POI: " + poi + ", GPS Fix: " + gpsFix);
        } else {
            System.out.println("ELOCKInfo is not an object.");
        }
    }


    /**
     * This builds filteredList for one tab and refreshes all tab counts and the list view. With a
     * null or empty vehicleList only the no-data message is shown, and the old list and counts
     * stay as they were.
     */
    private void showFilteredList(String fff) {
        if (vehicleList != null && !vehicleList.isEmpty()) {
            // The list is cleared in place rather than replaced, so any existing reference to
            // filteredList sees the new contents.
            if (filteredList == null) filteredList = new ArrayList<>();
            filteredList.clear(); // Clear previous filtered data

            // Counters for tabs
            int totalVehicles = 0;
            // These counters cover every vehicle, whichever tab is selected. Only filteredList
            // depends on fff.
            int runningCount = 0;
            int idleCount = 0;
            int stoppedCount = 0;
            int unhealthycount = 0;
            int alerts = 0;
            int poi = 0;
            int notworking = 0;

            totalVehicles = vehicleList.size(); // Count all vehicles
            for (RunResultnew vehicle : vehicleList) {
                // getGpsDtl() and getMode() must not return null, because the mode is dereferenced
                // without a check.
                String mode = vehicle.getGpsDtl().getMode();
                String gpstime = vehicle.getGpsDtl().getLatLngDtl().getGpstime();
                Date currentDate = new Date();
                // Get timestamp for comparison
                Date gpsDateTime = gpstime != null ? convertStringToDate(gpstime, "dd MMMM yyyy HH:mm") : null;
                // A fix older than the cutoff is counted as STOPPED, whatever mode the server
                // reported. A null gpstime, or one that fails to parse, keeps the reported mode.
                boolean showOfflineAlert = gpsDateTime != null && checkGpsTimeStatus(currentDate, gpsDateTime).equals("1");
                if (showOfflineAlert) {
                    mode = "STOPPED";
                }
                // For group 4105 each mode moves up one step: IDLE counts as RUNNING and STOPPED
                // counts as IDLE. This runs after the offline override, so a stale vehicle in this
                // group ends up IDLE.
                if (mgroupid.equals("4105")) {
                    if (mode.equalsIgnoreCase("IDLE")) {
                        mode = ("RUNNING");
                    } else if (mode.equalsIgnoreCase("STOPPED")) {
                        mode = ("IDLE");
                    }
                }
                // Update tab counts
                switch (mode.toUpperCase()) {

                    case "RUNNING":
                        runningCount++;
                        break;
                    case "IDLE":
                        idleCount++;
                        break;
                    case "STOPPED":
                        stoppedCount++;
                        break;
                    case "NOT WORKING":
                        notworking++;
                        break;
                    case "INPOI":
                        poi++;
                        break;
                    case "ALERTS":
                        alerts++;
                        break;
                }

                // Count unhealthy vehicles
                boolean vehicleUnhealthy = false;
                RunResultnew.ELOCKInfo eLOCKInfo = vehicle.getELOCKInfo();
                if (eLOCKInfo != null) {
                    RunResultnew.Unhealthy unhealthy = eLOCKInfo.getUnhealthy();
                    if (unhealthy != null) {
                        byte[] dataArray = unhealthy.getDataAsByteArray();
                        // A vehicle counts as unhealthy only when the first byte of the data is
                        // non-zero. Null or empty data counts as healthy.
                        if (dataArray != null && dataArray.length > 0 && dataArray[0] != 0) {
                            unhealthycount++;
                            vehicleUnhealthy = true;
                        }
                    }
                }

                // Filter vehicles based on the selected tab

                if (fff.equals("ALL")) {
                    filteredList.add(vehicle);
                } else if (fff.equals("UNHEALTHY") && vehicleUnhealthy) {
                    filteredList.add(vehicle);
                } else if (fff.equals("STOPPED") && (mode.equalsIgnoreCase("STOPPED") || mode.equalsIgnoreCase("NOT WORKING"))) {
                    filteredList.add(vehicle);
                } else if (mode.equalsIgnoreCase(fff)) {
                    filteredList.add(vehicle);
                }
            }

            // Show or hide "No Data Found" message based on filtered list
            if (filteredList.isEmpty()) {
                nodatafoundmessage.setVisibility(View.VISIBLE);
            } else {
                nodatafoundmessage.setVisibility(View.GONE);
            }

            // Update tab counts
            updateTabCounts(totalVehicles, runningCount, idleCount, stoppedCount, unhealthycount, alerts, poi, notworking);

            // Update ListView with the filtered data
            updateListView();
        } else {
            nodatafoundmessage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * This variant only fills filteredList so the caller can read its size. It does not touch the
     * tab labels or the list view.
     */
    private void showFilteredListforcount(String fff) {
        if (vehicleList != null && !vehicleList.isEmpty()) {
            if (filteredList == null) filteredList = new ArrayList<>();
            filteredList.clear(); // Clear previous filtered data

            int totalVehicles = vehicleList.size(); // Count all vehicles
            // Filter vehicles based on the selected tab
            if (fff.equals("ALL")) {
                filteredList.addAll(vehicleList);
            } else if (fff.equals("STOPPED")) {
                for (RunResultnew vehicle : vehicleList) {
                    String mode = vehicle.getGpsDtl().getMode();
                    if (mode.equalsIgnoreCase("STOPPED") || mode.equalsIgnoreCase("NOT WORKING")) {
                        filteredList.add(vehicle);
                    }
                }
            } else if (fff.equals("UNHEALTHY")) {
                for (RunResultnew vehicle : vehicleList) {
                    RunResultnew.ELOCKInfo eLOCKInfo = vehicle.getELOCKInfo();
                    if (eLOCKInfo != null) {
                        RunResultnew.Unhealthy unhealthy = eLOCKInfo.getUnhealthy();
                        if (unhealthy != null) {
                            byte[] dataArray = unhealthy.getDataAsByteArray();
                            if (dataArray != null && dataArray.length > 0 && dataArray[0] != 0) {
                                filteredList.add(vehicle);
                            }
                        }
                    }
                }
            } else {
                for (RunResultnew vehicle : vehicleList) {
                    String mode = vehicle.getGpsDtl().getMode();

                    if (mode.equalsIgnoreCase(fff)) {
                        filteredList.add(vehicle);
                    }
                }
            }

            // Show or hide "No Data Found" message based on filtered list
            if (filteredList.isEmpty()) {
                nodatafoundmessage.setVisibility(View.VISIBLE);

            } else {
                nodatafoundmessage.setVisibility(View.GONE);
            }

        } else {
            nodatafoundmessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter n is the NOT WORKING count. It is shown on tab 6 and also added into the Stop
     * total.
     */
    private void updateTabCounts(int totalVehicles, int runningCount, int idleCount, int stoppedCount, int unhealthyCount, int alertCount, int poiCount, int n) {
        // The method does nothing until the TabLayout is set.
        if (listingtab != null) {
            TabLayout.Tab tab00 = listingtab.getTabAt(4);
            if (tab00 != null) {
                tab00.setText("All (" + totalVehicles + ")");
            }

            // Tab for Running
            TabLayout.Tab tab0 = listingtab.getTabAt(0);
            if (tab0 != null) {
                tab0.setText("Run (" + runningCount + ")");
            }

            // Tab for Idle
            TabLayout.Tab tab1 = listingtab.getTabAt(1);
            if (tab1 != null) {
                tab1.setText("Idle (" + idleCount + ")");
            }

            // Tab for Stopped
            TabLayout.Tab tab2 = listingtab.getTabAt(2);
            // The Stop tab shows stopped plus not-working vehicles. For example, 3 STOPPED and 2
            // NOT WORKING give "Stop (5)". This matches the STOPPED filter, which accepts both
            // modes.
            int sss = stoppedCount + n;
            if (tab2 != null) {
                if (mgroupid.equals("4105")) {
                    // For group 4105 the Stop tab is hidden, because the mode shift above leaves
                    // no vehicle in STOPPED.
                    tab2.view.setVisibility(View.GONE);
                } else {
                    tab2.view.setVisibility(View.VISIBLE);
                    tab2.setText("Stop (" + sss + ")");
                }

            }

            if (maccesslabel.equals("6")) {
                TabLayout.Tab tab = listingtab.getTabAt(5);
                if (tab != null) {
                    tab.setText("Unhealthy (" + unhealthyCount + ")");
                }
            } else {
                TabLayout.Tab tab0a = listingtab.getTabAt(5);
                if (tab0a != null) {
                    tab0a.setText("Alerts (" + alertCount + ")");
                }
            }
            TabLayout.Tab tab3 = listingtab.getTabAt(7);
            if (tab3 != null) {
                tab3.setText("Alerts (" + alertCount + ")");
            }

            // Tab for In POI
            TabLayout.Tab tab4 = listingtab.getTabAt(3);
            if (tab4 != null) {
                tab4.setText("POI (" + poiCount + ")");
            }
            TabLayout.Tab tab10 = listingtab.getTabAt(6);
            if (tab10 != null) {
                tab10.setText("Not Working (" + n + ")");
            }


        }
    }

    private void updateListView() {
        // A new adapter is set on every refresh. It presumably reads the current filteredList,
        // since no data is passed in.
        Homeadapter homeadapter = new Homeadapter();
        itemlist.setAdapter(homeadapter);
    }


    public static String checkGpsTimeStatus(Date currentDate, Date gpsDateTime) {
        // The value is 40 * 60 * 1000 = 2,400,000 ms, which is 40 minutes.
        long twoHoursInMillis = 40 * 60 * 1000;

        // The gap must be strictly greater than the cutoff. A fix exactly 40 minutes old still
        // returns "0", and a fix dated in the future gives a negative gap and also returns "0".
        if ((currentDate.getTime() - gpsDateTime.getTime()) > twoHoursInMillis) {
            // gps_time is more than 40 minutes older than the current date-time
            return ("1");
        } else {
            // gps_time is within 40 minutes of the current date-time
            return ("0");
        }
    }

    /**
     * The format is built with the device locale, so month names in gpstime must be in that
     * language. Unparseable input returns null rather than throwing.
     */
    public static Date convertStringToDate(String dateString, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
