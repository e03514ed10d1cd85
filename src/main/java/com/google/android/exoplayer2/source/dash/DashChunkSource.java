/*
 * Declares a DASH ChunkSource that a factory builds for one period and a set of adaptation sets.
 * After creation it can take a refreshed manifest or a new track selection.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.analytics.PlayerId;

import com.google.android.exoplayer2.source.chunk.ChunkSource;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;

public interface DashChunkSource extends ChunkSource {

    interface Factory {
        /**
         * Receives everything the source needs up front, including the manifest, the period index,
         * the adaptation set indices and the track selection that later updates can replace.
         */
        DashChunkSource createDashChunkSource(
                LoaderErrorThrower manifestLoaderErrorThrower,
                DashManifest manifest,
                BaseUrlExclusionList baseUrlExclusionList,
                int periodIndex,
                int[] adaptationSetIndices,
                ExoTrackSelection trackSelection,
                int type,
                long elapsedRealtimeOffsetMs,
                boolean enableEventMessageTrack,
                List<Format> closedCaptionFormats,
                PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgCallback,
                TransferListener transferListener,
                PlayerId playerId);
    }


    /**
     * Called with each refreshed manifest, together with the period index to use within it.
     */
    void updateManifest(DashManifest newManifest, int periodIndex);

    void updateTrackSelection(ExoTrackSelection trackSelection);
}
