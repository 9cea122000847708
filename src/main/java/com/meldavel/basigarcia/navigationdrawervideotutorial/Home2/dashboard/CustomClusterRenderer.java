/*
 * Renders map markers for MyItem points through the maps-utils clustering library. A single item
 * gets a fixed drawable as its icon plus its title, and a group of two or more gets a generated
 * bitmap with the item count drawn in white over a background drawable. The library calls these
 * hooks before it creates each marker, and createClusterIcon is the helper the cluster hook uses
 * to build a fresh bitmap for every cluster it renders.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.MapClusterScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

public class CustomClusterRenderer extends  DefaultClusterRenderer<MapClusterScreen.MyItem> {

        private final Context mContext;
        private final MarkerManager mMarkerManager;

        public CustomClusterRenderer(Context context, GoogleMap map, ClusterManager<MapClusterScreen.MyItem> clusterManager) {
            super(context, map, clusterManager);
            this.mContext = context;

            mMarkerManager = clusterManager.getMarkerManager();
        }

        @Override
        protected void onBeforeClusterItemRendered(MapClusterScreen.MyItem item, MarkerOptions markerOptions) {
            // The drawable is decoded again for every item rendered. If decoding returns null, the
            // marker keeps the library's default icon and also gets no title, because the title is
            // set only inside this branch.
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tg);
            if (icon != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
                markerOptions.title(item.getTitle());
            }
        }

        @Override
        protected void onBeforeClusterRendered(Cluster<MapClusterScreen.MyItem> cluster, MarkerOptions markerOptions) {
            // Generate a custom icon for the cluster with the number of items
            Bitmap icon = createClusterIcon(cluster.getSize());
            // createClusterIcon returns null when the background drawable cannot be decoded, and
            // in that case the library's default cluster icon stays.
            if (icon != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
            }
        }

        @Override
        protected void onClusterItemRendered(MapClusterScreen.MyItem clusterItem, Marker marker) {
            super.onClusterItemRendered(clusterItem, marker);
        }

        /**
         * This override replaces the base class's own minimum-size threshold, so a pair of
         * overlapping items is already drawn as one cluster marker.
         */
        @Override
        protected boolean shouldRenderAsCluster(Cluster<MapClusterScreen.MyItem> cluster) {
            // Start clustering as soon as more than one item overlaps.
            return cluster.getSize() > 1;
        }


    private Bitmap createClusterIcon(int size) {
            Bitmap background = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.gcluster1);

            if (background == null) {
                // Handle the case where the background image is null
                return null;
            }
            // A decoded resource bitmap may be immutable and a Canvas needs a mutable bitmap, so
            // the text is drawn on an ARGB_8888 copy.
            Bitmap bitmap = background.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The size is in raw pixels, so the text takes the same number of pixels on every screen
        // density.
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            String text = String.valueOf(size);
            paint.getTextBounds(text, 0, text.length(), bounds);

            int x = bitmap.getWidth() / 2;
            // The baseline is placed so the digits sit roughly centred vertically: for a
            // 100-pixel-high background and text bounds 28 pixels high, y is 64, so the glyphs
            // span about 36 to 64.
            int y = (bitmap.getHeight() + bounds.height()) / 2;

            canvas.drawText(text, x, y, paint);
            return bitmap;
        }
    }
