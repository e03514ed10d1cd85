package com.google.android.exoplayer2.source.dash;

import selection.SelectedTracks;

import java.util.List;

import media.TrackFormat;

import loader.ErrorThrower;
import loader.TransferObserver;

import player.PlayerIdentity;

import chunk.ChunkSupplier;

import baseurl.BaseUrlExclusions;

import manifest.StreamManifest;

/**
 * Supplies media chunks for one period of a DASH manifest.
 */
public interface DashChunkSource extends ChunkSupplier {

    interface Factory {
        /**
         * periodIndex and adaptationSetIndices are indices into the given manifest. The track
         * selection picks among the tracks of those adaptation sets.
         */
        DashChunkSource createDashChunkSource(
                ErrorThrower manifestLoaderErrorThrower,
                StreamManifest manifest,
                BaseUrlExclusions baseUrlExclusionList,
                int periodIndex,
                int[] adaptationSetIndices,
                SelectedTracks trackSelection,
                int type,
                long elapsedRealtimeOffsetMs,
                boolean enableEventMessageTrack,
                List<TrackFormat> closedCaptionFormats,
                e_2.c_2 playerEmsgCallback,
                TransferObserver transferListener,
                PlayerIdentity playerId);
    }


    void e(StreamManifest manifest, int i);

    void c(SelectedTracks trackSelection);
}
