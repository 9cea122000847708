package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.nearbylist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.nearbyvehicle;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    GoogleMap mMap;
    String Dname,Dnum,Vnum;
    String vehtype;
    String lati;
    String longi;
    String Vehid;
    String device_Token;
    String mkmextra;
    String musernamet;
    String mhistoyline;
    String mib;
    String mgroupid;
    String mpass;
    String mhpadlock;
    String maccesslabel;
    String mparentid;
    String muserid;
    Marker mgnearby;
    LatLngBounds.Builder builder2;
    LatLngBounds bounds;
    List<LatLng> nakshanearyby;
    List<nearbylist> nearbylistew;
    List<LatLng> containynear;
    String nearbydrivernum;
    View Errormessage;
    TextView texterror;
    Dialog dialog;


    private void callnearbyvehicle(String lat,String lng,String vt) {


          // The group id comes from preferences loaded in checkstorage, so that method has to run
          // before this request is built.
          Call<nearbyvehicle> callnearyvehicle1= ForRestBase.createService(forinterface.class).nearbyVehicle(mgroupid,lat,lng,vt);
        callnearyvehicle1.enqueue(new Callback<nearbyvehicle>() {
            @Override
            public void onResponse(Call<nearbyvehicle> call, Response<nearbyvehicle> response) {

                // A fresh bounds builder is made on every response, so markers from an earlier
                // response do not widen the new camera bounds.
                builder2= new LatLngBounds.Builder();
                // Only the exact message "Ok" counts as success. Any other message takes the else
                // branch and shows the error view.
                if (response.body().getMessage().equals("Ok")){
                    List<nearbylist> nearbylists=response.body().getList();
                    nakshanearyby=new ArrayList<>();

                    containynear=new ArrayList<>();

                    // An empty or null list adds no points, and no markers are drawn from this
                    // response's data.
                    if (nearbylists!=null && nearbylists.size()>0)
                    {
                        int im =0;
                        for (im =0;im<nearbylists.size();im++){
                            containynear.add(new LatLng(nearbylists.get(im).getGps_latitude(),nearbylists.get(im).getGps_longitude()));
                            builder2.include(new LatLng(nearbylists.get(im).getGps_latitude(),
                                    nearbylists.get(im).getGps_longitude()));
                            // The copy is remade on each pass, so after the loop it holds every
                            // entry of the response list.
                            nearbylistew=new ArrayList<>();
                            nearbylistew.addAll(nearbylists);
                        }

                    }


                    if (nearbylistew!=null && nearbylistew.size()>0)
                    {

                        int h=0;
                        for (h =0;h<nearbylistew.size();h++){

                                 // This field is overwritten on each pass, so after the loop it
                                 // holds the last vehicle's number. The call button in every info
                                 // window reads this one field.
                                 nearbydrivernum=nearbylistew.get(h).getVeh_phone_number();


                            // The snippet uses newline separators so the info window can show
                            // speed, driver and distance on separate lines.
                            MarkerOptions mgnearbyoption = new MarkerOptions()
                                    .title("Vehicle :"+nearbylistew.get(h).getVeh_reg())
                                    .position(new LatLng(nearbylistew.get(h).getGps_latitude(), nearbylistew.get(h).getGps_longitude()))
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.carblackkicon))
                                    .snippet("Speed: "+String.valueOf(nearbylistew.get(h).getGps_speed())
                                            +"km/h\nDriver info :"+nearbylistew.get(h).getVeh_driver_name()+
                                            "\nDistance:Vehicle is  "+String.valueOf(nearbylistew.get(h).getDistance())+"Km Far away from Current vehicle");

                            mgnearby = mMap.addMarker(mgnearbyoption);
                        }


                        // These two points were already added inside the first loop, so including
                        // them again leaves the bounds unchanged. containynear needs at least as
                        // many entries as nearbylistew for the index to stay in range.
                        builder2.include(containynear.get(0));
                        builder2.include(containynear.get(nearbylistew.size()-1));

                        LatLngBounds bounds = builder2.build();
                        int width = getResources().getDisplayMetrics().widthPixels;
                        int height = getResources().getDisplayMetrics().heightPixels;
                        // The padding is ten percent of the screen width. For example, a width of
                        // 1080 px gives 108 px of padding on each edge.
                        int padding = (int) (width * 0.10); // offset from edges of the map 10% of screen

                        // Passing explicit width and height lets the bounds update be built
                        // without waiting for the map view to be laid out.
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                        mMap.animateCamera(cu);
                        // The progress dialog closes only once markers are drawn and the camera is
                        // moving. The dialog field must already be set before any response
                        // arrives.
                        dialog.cancel();


                        // The adapter is replaced on every successful response. Because
                        // getInfoWindow returns a full view, the default window frame and
                        // getInfoContents are not used.
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            @Override
                            public View getInfoWindow(final Marker marker) {
                                // A new layout is inflated each time a marker's window is shown.
                                // Title and snippet are copied from the tapped marker.
                                View view = getLayoutInflater().inflate(R.layout.nearbyvehicle, null);

                                TextView tvTitle =((TextView) view.findViewById(R.id.title));
                                tvTitle.setText(marker.getTitle());

                                TextView tvSnippet = ((TextView) view.findViewById(R.id.snippet));

                                 tvSnippet.setText(marker.getSnippet());

                                Button send365 =view.findViewById(R.id.callcap);
                                tvSnippet.setText(marker.getSnippet());
                                send365.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // "NA" and the empty string both mean no phone number.
                                        // Either one shows the toast instead of starting a call.
                                        if(!(nearbydrivernum.equals("NA")) && !(nearbydrivernum.equals("")))
                                        {
                                            pass_all_intent(nearbydrivernum);
                                        }
                                        else
                                       {
                                           // The custom toast layout supplies the message view.
                                           // The toast is shown centred horizontally with a small
                                           // vertical offset.
                                           View viewwt = View.inflate(Live2Screen.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                                           Toast toast1 = new Toast(Live2Screen.this);
                                           TextView textview1 = (TextView) viewwt.findViewById(R.id.textmessage);
                                           textview1.setText("No Phone Number.. !!");
                                           toast1 = new Toast(getApplicationContext());
                                           toast1.setGravity(Gravity.CENTER_HORIZONTAL, 1, -4);
                                           toast1.setDuration(Toast.LENGTH_LONG);
                                           toast1.setView(viewwt);
                                           toast1.show();
                                       }
                                    }
                                });

                                return view;

                            }
                            @Override
                            public View getInfoContents(final Marker marker) {
                                return null;
                            }
                        });





                    }

                }
                else {
                    // A non-"Ok" reply closes the dialog and shows the error view instead of the
                    // map markers.
                    dialog.cancel();
                    texterror.setText("No data found nearby Vehicle");
                    Errormessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<nearbyvehicle> call, Throwable t) {
                // A network or parse failure ends the same way as a non-"Ok" reply, with slightly
                // different text.
                dialog.cancel();
                texterror.setText("No data found nearby");
                Errormessage.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * This reads intent extras and stored session values into fields. It assumes the intent
     * carries an extras bundle. Each missing preference becomes an empty string rather than null.
     */
    private void checkstorage() {
        Bundle getveh=getIntent().getExtras();

        Vehid =getveh.getString("vechid");
        lati =getveh.getString("lat");
        longi =getveh.getString("lng");
        Dname  =getveh.getString("dname");
        Dnum =getveh.getString("dnum");
        Vnum=getveh.getString("vechnum");
        // Each value is kept in its own preferences file, named the same as its key.
        SharedPreferences tokenstored =getApplicationContext().getSharedPreferences("TOKEN", Context.MODE_PRIVATE);
        device_Token = tokenstored.getString("token", "");
        SharedPreferences keyload =getApplicationContext().getSharedPreferences("mkm", Context.MODE_PRIVATE);
        mkmextra = keyload.getString("mkm", "");

        SharedPreferences getusername =getApplicationContext().getSharedPreferences("username", Context.MODE_PRIVATE);
        musernamet = getusername.getString("username", "");

        SharedPreferences getgroup =getApplicationContext().getSharedPreferences("grouid", Context.MODE_PRIVATE);
        mgroupid = getgroup.getString("grouid", "");


        SharedPreferences getuserid =getApplicationContext().getSharedPreferences("userid", Context.MODE_PRIVATE);
        muserid = getuserid.getString("userid", "");

        SharedPreferences getparentid =getApplicationContext().getSharedPreferences("mparentuser", Context.MODE_PRIVATE);
        mparentid = getparentid.getString("mparentuser", "");

        SharedPreferences getimb =getApplicationContext().getSharedPreferences("Imb", Context.MODE_PRIVATE);
        mib = getimb.getString("Imb", "");

        SharedPreferences getVehtype =getApplicationContext().getSharedPreferences("vehtype", Context.MODE_PRIVATE);
        vehtype = getVehtype.getString("vehtype", "");

        SharedPreferences getsavemap =getApplicationContext().getSharedPreferences("savemap", Context.MODE_PRIVATE);
        mhistoyline = getsavemap.getString("savemap", "");

        SharedPreferences getpadlockt =getApplicationContext().getSharedPreferences("padlockt", Context.MODE_PRIVATE);
        mhpadlock = getpadlockt.getString("padlockt", "");

        SharedPreferences getacceslabel =getApplicationContext().getSharedPreferences("acceslabel", Context.MODE_PRIVATE);
        maccesslabel = getacceslabel.getString("acceslabel", "");

        SharedPreferences getpass =getApplicationContext().getSharedPreferences("pass", Context.MODE_PRIVATE);
        mpass = getpass.getString("pass", "");
    }


    /**
     * Two records count as one idle stretch only when both are in "Idle" mode and their starting
     * coordinates are exactly equal. A position that differs at all ends the run.
     */
    private boolean isConsecutiveIdle(todayjourneyResult previous , todayjourneyResult current) {
        return (current.getMode().equals("Idle") && previous.getMode().equals("Idle") &&
                current.getFromLat() == previous.getFromLat() && current.getFromLng() == previous.getFromLng());
    }

}
