/*
 * Checks that wrong /itemskins input from the console is answered with the configured message or a
 * usage line, and that a player without permission is given nothing.
 */
package com.milerex.itemskins;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milerex.itemskins.configs.ConfigValue;
import com.milerex.itemskins.mdlib.utils.Common;

import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** Wrong input to /itemskins gets an answer and gives nothing. */
class CommandRulesTest extends ServerTest {

    @Test
    void wrongInputIsAnsweredAndGivesNothing() throws Exception {
        start();
        final StandInPlayer alex = join("Alex");
        // sword is no material name, so the console prints the material-not-found message after
        // Common.color turns its colour codes into section signs.
        assertTrue(console("itemskins physical Alex sword darksaber").contains(Common.color(ConfigValue.MESSAGES_MATERIAL_NOT_FOUND)));
        assertTrue(console("itemskins preview Alex diamond_sword nope").contains(Common.color(ConfigValue.MESSAGES_SKIN_NOT_FOUND)));
        assertTrue(console("itemskins remover Bob").contains("Player not found: Bob"));
        assertTrue(console("itemskins remover Alex two").contains("Not a whole number: two"));
        assertTrue(console("itemskins physical Alex diamond_sword").contains("Usage: /itemskins physical <target> <material> <skin> [amount]"));
        assertTrue(console("itemskins remover Alex 1 2").contains("Usage: /itemskins remover <target> [amount]"));
        // The refusal is the first line the player receives, and slot 0 stays empty, so no remover
        // was given.
        run("as Alex itemskins remover Alex");
        assertTrue(alex.received.get(0).contains("You do not have permission"));
        assertNull(inv(alex, 0));
    }
}
