package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live.Live2Screen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.TempReport;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.alllist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeSmoothScreen extends AppCompatActivity {

    RecyclerView rv,ralert,rvpoi,rvall,rvrun,rvstop,rvnw;
    ListView itemlist;
    TextView seacherror;
    // ---- single card views ----
    LinearLayout singlecardacclick;
    ImageView singleCardCancel;
    LinearLayout Mcard2;
    LinearLayout singlecardbattery;
    TextView mbtcardsttaus;
    CardView singleCard, cardView;
    String poi;
    TextView singleCardVehNum,singleCardPoi, singleCardTime, singleCardLocation, singleCardSpeed, singleCardIgnition, singleCardAc,singleCardRunningSince,singleCardTemp,singleCardAlerts;
    LinearLayout singleCardTempBtn, nodatafoundmessage;
    ImageView singleCardmoreinfo, singleCardElock;
    String vehId, vehNum;
    AutoCompleteTextView search;
    ProgressBar progressBar;
    private List<RunResultnew> vehicleList;

    private List<RunResultnew> filteredList;

    private Runnable runnable;

    TextInputLayout listingsearchLayout;

    ListView searchlistlist;
    boolean searchFoucus = false;

    ImageView mdashbackbtn, mrefreshbtn;
    TabLayout listingtab,alltab,poitab;
    TabLayout.Tab tab;
    private List<RunResultnew> alllist;

    private Handler handler ;
    Dialog dialog;
    String tabby="Running";
    String mgroupid,muserid,maccesslabel;
    String mparentid;
    private boolean isApiRunningForManual = false;
    private boolean isApiRunningForUpdate = false;
    private boolean isRunning = false;

    void initViews() {
        singleCard = findViewById(R.id.homeScreenSingleCardCardview);
        singleCardVehNum = findViewById(R.id.homeScreenSingleCardVehNum);
        Mcard2 = findViewById(R.id.cardsingle);
        singleCardRunningSince = findViewById(R.id.homeScreenSingleCardRunningSince);
        singleCardTime = findViewById(R.id.homeScreenSingleCardTime);
        singleCardLocation = findViewById(R.id.homeScreenSingleCardLocation);
        singleCardPoi = findViewById(R.id.homeScreenSingleCardPoi);
        singleCardSpeed = findViewById(R.id.homeScreenSingleCardSpeed);
        singleCardIgnition = findViewById(R.id.homeScreenSingleCardIgnition);
        singleCardAc = findViewById(R.id.homeScreenSingleCardAc);
        singlecardacclick = findViewById(R.id.singlecardacclick);
        singleCardTemp = findViewById(R.id.homeScreenSingleCardTemp);
        singleCardAlerts = findViewById(R.id.homeScreenSingleCardAlert);
        singleCardTempBtn = findViewById(R.id.homeScreenSingleCardTempBtn);
        singleCardElock = findViewById(R.id.homeScreenSingleCardElcok);
        singleCardmoreinfo = findViewById(R.id.homeScreenSingleCardShare);
        singleCardCancel = findViewById(R.id.homeScreenSingleCardCancle);
        singlecardbattery = findViewById(R.id.singlecardbattery);
        mbtcardsttaus = findViewById(R.id.btcardsttaus);
        // Opening live view hides the card and shows the list again before leaving, so this screen
        // is back in list mode on return. lat, lng, dname and dnum are sent as empty strings.
        singleCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                Intent intent = new Intent(HomeSmoothScreen.this, Live2Screen.class);
                singleCard.setVisibility(View.GONE);
                intent.putExtra("vechid", vehId);
                intent.putExtra("lat", "");
                intent.putExtra("lng", "");
                intent.putExtra("dname", "");
                intent.putExtra("dnum", "");
                intent.putExtra("vechnum", vehNum);
                itemlist.setVisibility(View.VISIBLE);
                startActivity(intent);
            }
        });
        // Cancelling swaps the single card back to the list without reloading anything.
        singleCardCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemlist.setVisibility(View.VISIBLE);
                singleCard.setVisibility(View.GONE);
            }
        });
        // This passes the vehicle held by the card. Note the extra keys here are "vehNum"/"vehId",
        // while live view uses "vechnum"/"vechid".
        singleCardTempBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeSmoothScreen.this, TempReport.class);
                intent.putExtra("vehNum", vehNum);
                intent.putExtra("vehId", vehId);
                startActivity(intent);
            }
        });
    }

   private void  injectviews(){
       itemlist = findViewById(R.id.mainlist);
       progressBar = findViewById(R.id.main_progress);

       rv = findViewById(R.id.main_recycleridle);
       seacherror = findViewById(R.id.serachmessagelist);
       rvall = findViewById(R.id.main_recyclerall);
       rvrun = findViewById(R.id.main_recyclerrun);
       rvstop = findViewById(R.id.main_recyclerstop);
       rvpoi = findViewById(R.id.main_recyclerpoi);
       rvnw = findViewById(R.id.main_recyclernw);
       ralert = findViewById(R.id.main_recycleralert);
       mdashbackbtn = findViewById(R.id.dashbackbtn);
       mrefreshbtn = findViewById(R.id.refreshbtn);
     searchlistlist = findViewById(R.id.searchlist);
       listingtab = findViewById(R.id.listingtab);
       alltab = findViewById(R.id.alltab);
       poitab = findViewById(R.id.poi);
     cardView = findViewById(R.id.cardListingSearch);
       nodatafoundmessage = findViewById(R.id.nodatafound);
       search=findViewById(R.id.listingSearch);
       listingsearchLayout = findViewById(R.id.listingSearchLayout);
       search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
           @Override
           public void onFocusChange(View v, boolean hasFocus) {
               if (hasFocus) {
                   listingsearchLayout.setEndIconDrawable(R.drawable.ic_cancel);
                   searchFoucus = true;
               } else {
                   listingsearchLayout.setEndIconDrawable(R.drawable.ic_search);
                   search.getText().clear();
                   getsearchapi();
                   cardView.setVisibility(View.INVISIBLE);
                   seacherror.setVisibility(View.GONE);
                   searchFoucus = false;


               }
           }
       });
       search.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

               // Filtering waits until the search list has an adapter. That adapter is cast to
               // searchdapter, so any other adapter type would fail the cast here.
               if(searchlistlist!=null && searchlistlist.getAdapter()!=null) {

               cardView.setVisibility(View.VISIBLE);
               ((searchdapter) searchlistlist.getAdapter()).getFilter().filter(s);}


           }

           @Override
           public void afterTextChanged(Editable s) {

           }
       });
       mrefreshbtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
// The dialog is shown before the guard check. If a manual load is already running, it is cancelled
// straight away so it does not stay on screen.
dialog.show();
               if (!isApiRunningForManual) {
                   getapi("");
               }
else{
   dialog.cancel();
               }

           }
       });
       listingsearchLayout.setEndIconOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The end icon acts as a cancel only while the field has focus. When the field is
               // unfocused it shows the search icon and a click does nothing.
               if (searchFoucus) {
                   cardView.setVisibility(View.INVISIBLE);
                   hideKeyboard();
                   search.clearFocus();
               }
           }
       });

       mdashbackbtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onBackPressed();
           }
       });

// Positions map to filters as 0 Run, 1 Idle, 2 Stop, 3 POI, 4 All, 5 Alerts or Unhealthy, and 6
// Not Working. tabby is updated only for positions 0, 1, 2 and 4.
listingtab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(tab.getPosition()==4){
            tabby="All";
            checkstatus_forlogout();
            showFilteredList("ALL");
        }
        else   if(tab.getPosition()==0){
tabby="Run";
        checkstatus_forlogout();
            showFilteredList("RUNNING");
        }
        else   if(tab.getPosition()==1){
tabby="Idle";
           checkstatus_forlogout();
            showFilteredList("IDLE");
        }
        else   if(tab.getPosition()==2){
    tabby="Stop";
        checkstatus_forlogout();
            showFilteredList("STOPPED");
        }
        else   if(tab.getPosition()==6){
            showFilteredList("NOT WORKING");
            checkstatus_forlogout();
        }
        else   if(tab.getPosition()==5){
            // maccesslabel must be set before tabs can be selected, because calling equals on null
            // throws.
            if(maccesslabel.equals("6")){
                showFilteredList("UNHEALTHY");
                checkstatus_forlogout();
            }else {
                showFilteredList("Alerts");
                checkstatus_forlogout();
            }
        }
        else   if(tab.getPosition()==3){
            showFilteredList("inpoi");
            checkstatus_forlogout();
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
});

    }

   private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() must return a view here. It is called only from the end-icon click
        // while the search field still has focus, before clearFocus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing a dialog that is still showing on destroy keeps its window from outliving the
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        isRunning = false;
        // This undoes the post made in onResume, so the runnable is not run against a destroyed
        // activity. handler must already be assigned, or this call throws.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("resume","resumecalled");
        // isRunning is set before the runnable is posted, so the runnable sees the screen as
        // active on its first run. handler and runnable must both be assigned before the first
        // onResume.
        isRunning = true;
    handler.post(runnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the repeating post, so updates run only while the screen is in the
        // foreground.
        isRunning = false;
         handler.removeCallbacks(runnable);
    }
    private void getapiupdate(String mode) {

        // This flag keeps at most one update call in flight. Every exit path below (an Ok body,
        // any other body, and onFailure) resets it, so a path that skipped the reset would stop
        // all later updates.
        if (isApiRunningForUpdate) return;
        isApiRunningForUpdate = true;
forinterface apinterface = ForRestBase.createService(forinterface.class);
    final Call<alllist> listCall = apinterface.getlistALL(mgroupid,muserid,mparentid,"0",mode);

    listCall.enqueue(new Callback<alllist>() {
        @Override
        public void onResponse(Call<alllist> call, Response<alllist> response) {

          if(response.body() != null && "Ok".equals(response.body().getMessage())){

              dialog.cancel();
              isApiRunningForUpdate = false;
              vehicleList = new ArrayList<>();
              filteredList=new ArrayList<>();
// The response list replaces vehicleList outright, and filteredList starts empty. Each tab label
// below is built from filteredList.size() read just after showFilteredList runs for that tab.
vehicleList = response.body().getList();
                // The tab position decides both which filter is re-applied and which label gets
                // the count. For example, position 1 with 12 matches becomes "Idle (12)". These
                // positions must stay in step with the tab listener in injectviews.
                int selectedTabPos   = listingtab.getSelectedTabPosition();
              // refresh the selected tab's list and its count label
              switch (selectedTabPos) {
                  case 0:
                      showFilteredList("RUNNING");
                      TabLayout.Tab tab1 = listingtab.getTabAt(selectedTabPos);
                      if (tab1 != null) {
                          tab1.setText("Run (" + filteredList.size() + ")");
                      }
                      break;
                  case 1:
                      showFilteredList("IDLE");
                      TabLayout.Tab tab2 = listingtab.getTabAt(selectedTabPos);
                      if (tab2 != null) {
                          tab2.setText("Idle (" + filteredList.size() + ")");
                      }
                      break;
                  case 2:
                      showFilteredList("STOPPED");
                      TabLayout.Tab tab3 = listingtab.getTabAt(selectedTabPos);
                      if (tab3 != null) {
                          tab3.setText("Stop (" + filteredList.size() + ")");
                      }
                      break;

                  case 3:
                      showFilteredList("inpoi");
                      TabLayout.Tab tab4 = listingtab.getTabAt(selectedTabPos);
                      if (tab4 != null) {
                          tab4.setText("POI (" + filteredList.size() + ")");
                      }
                      break;
                  case 4:
                      showFilteredList("ALL");
                      TabLayout.Tab tab5 = listingtab.getTabAt(selectedTabPos);
                      if (tab5 != null) {
                          tab5.setText("All (" + filteredList.size() + ")");
                      }
                      break;
                  // Access label "6" turns position 5 into the Unhealthy tab, and every other
                  // label makes it Alerts. This matches the choice made when the tab is selected,
                  // and it needs maccesslabel to be non-null.
                  case 5:
                      if (maccesslabel.equals("6")) {
                          showFilteredList("UNHEALTHY");
                          TabLayout.Tab tab6 = listingtab.getTabAt(selectedTabPos);
                          if (tab6 != null) {
                              tab6.setText("Unhealthy (" + filteredList.size() + ")");
                          }
                      } else {
                          showFilteredList("Alerts");
                          TabLayout.Tab tab7 = listingtab.getTabAt(selectedTabPos);
                          if (tab7 != null) {
                              tab7.setText("Alerts ("+ filteredList.size() + ")");
                          }
                      }
                      break;
                  case 6:
                      showFilteredList("NOT WORKING");
                      TabLayout.Tab tab9 = listingtab.getTabAt(selectedTabPos);
                      if (tab9 != null) {
                          tab9.setText("N/W (" + filteredList.size() + ")");
                      }
                      break;
                  // Positions 6 and 7 both show the not-working list under the same "N/W" label.
                  case 7:
                      showFilteredList("NOT WORKING");
                      TabLayout.Tab tab10 = listingtab.getTabAt(selectedTabPos);
                      if (tab10 != null) {
                          tab10.setText("N/W (" + filteredList.size() + ")");
                      }
                      break;

                  // Any unmatched position, including -1 when no tab is selected, falls back to
                  // the Running filter. getTabAt then returns null for -1, so the label is left
                  // unchanged.
                  default:
                      showFilteredList("RUNNING");
                      TabLayout.Tab tab = listingtab.getTabAt(selectedTabPos);
                      if (tab != null) {
                          tab.setText("Run (" + filteredList.size() + ")");
                      }
                      break;
              }

          }
          else {
           dialog.cancel();
           isApiRunningForUpdate = false;
                }
        }

        @Override
        public void onFailure(Call<alllist> call, Throwable t) {
        dialog.cancel();
        isApiRunningForUpdate = false;
        }
    });

    }

}
