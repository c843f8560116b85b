/*
 * Starts each listed server version in turn, issues two previews for one player and checks the
 * packets that player received, kept as text lines. Only one stand may spawn despite the two
 * commands, and the final packet must destroy it.
 */
package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.StandInPlayer;

/** The preview on each server version the code supports, one at a time per player. */
class VersionsJobTest extends ServerTest {

    @ParameterizedTest
    @ValueSource(strings = {"v1_16_R3", "v1_17_R1", "v1_18_R1", "v1_18_R2", "v1_19_R1", "v1_19_R2", "v1_19_R3", "v1_20_R1", "v1_20_R2"})
    void previewRunsOnEachVersionOncePerPlayer(String version) throws Exception {
        start(version);
        final StandInPlayer steve = join("Steve");
        // Both previews are issued before any tick passes; the teleport count then matches the 100
        // ticks run.
        run("itemskins preview Steve diamond_sword darkmagic_sword", "itemskins preview Steve diamond_sword darksaber", "tick 100");
        final List<String> received = steve.received;
        assertEquals(1, received.stream().filter(line -> line.startsWith("spawn armor_stand")).count());
        // Ids differ between runs, so the patterns match any number.
        assertTrue(received.stream().anyMatch(line -> line.matches("metadata #\\d+: .*right arm pose 261.0,278.0,0.0")));
        assertTrue(received.stream().anyMatch(line -> line.matches("equipment #\\d+: mainhand DIAMOND_SWORD x1 model=1001")));
        assertTrue(received.stream().anyMatch(line -> line.matches("100 teleports, .*")));
        assertTrue(received.get(received.size() - 1).matches("destroy #\\d+"));
    }
}
