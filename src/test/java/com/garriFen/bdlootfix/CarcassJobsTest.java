package com.garriFen.bdlootfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CarcassJobsTest {

    @TempDir
    Path dir;

    @Test
    void emptyHandPicksUpHookedAndSmallLyingCarcasses() throws Exception {
        Game game = Game.start(dir);
        // An empty hand on the hooked cow leaves the bare hook with its facing kept, plays the
        // pickup sound and puts one dead cow into slot 0.
        String out = game.run("setblock 0 64 0 butchersdelight:hookedcow[facing=east]", "use 0 64 0", "inventory");
        assertTrue(out.contains("block 0 64 0 butchersdelight:hook[facing=east]\nsound minecraft:entity.item.pickup at 0 64 0\n"), out);
        assertTrue(out.contains("slot 0 butchersdelight:dead_cow x1"), out);
        // Holding air empties slot 0 again, since the cow went there. A small lying carcass is
        // taken away entirely, leaving air rather than a hook.
        out = game.run("hold minecraft:air", "setblock 1 64 0 butchersdelight:deadrabbitblockw_1", "use 1 64 0", "inventory");
        assertTrue(out.contains("block 1 64 0 minecraft:air"), out);
        assertTrue(out.contains("slot 0 butchersdelight:deadrabbitwhite x1"), out);
    }

    @Test
    void pickupLeavesLargeLyingCarcassesHeldItemsAndTheSwitchedOffFeature() throws Exception {
        Game game = Game.start(dir);
        game.run("setblock 0 64 0 butchersdelight:deadcowblock", "setblock 1 64 0 butchersdelight:hookedpig");
        // A lying cow is a large carcass, so the whole output is the PASS line and no block or
        // slot changes.
        assertEquals("use PASS\n", game.run("use 0 64 0"));
        // A held item stops the pickup even on a hooked carcass.
        game.run("hold minecraft:stone");
        assertEquals("use PASS\n", game.run("use 1 64 0"));
        // Restarted with pickup_carcasses written as false, the same hooked pig also gives PASS.
        game = Game.start(dir, "pickup_carcasses");
        game.run("setblock 1 64 0 butchersdelight:hookedpig");
        assertEquals("use PASS\n", game.run("use 1 64 0"));
    }

    @Test
    void carcassItemsArePlacedOnAHookAndOnTheGround() throws Exception {
        Game game = Game.start(dir);
        // Of the two cows held, one is hung on the west-facing hook, which keeps its facing, and
        // one stays in slot 0.
        String out = game.run("setblock 0 64 0 butchersdelight:hook[facing=west]", "hold butchersdelight:dead_cow 2",
                "use 0 64 0", "inventory");
        assertTrue(out.contains("block 0 64 0 butchersdelight:hookedcow[facing=west]\nsound minecraft:block.beehive.drip"), out);
        assertTrue(out.contains("slot 0 butchersdelight:dead_cow x1"), out);
        // The ground case: a chicken used on the top of stone at y 63 is laid at y 64, facing the
        // way the player faces.
        out = game.run("setblock 3 63 3 minecraft:stone", "face south", "hold butchersdelight:deadchiken", "use 3 63 3", "inventory");
        assertTrue(out.contains("block 3 64 3 butchersdelight:deadchickenblock[facing=south]"), out);
        // inventory prints the off hand last, so the output ends with the CONSUME result followed
        // by the still-empty off hand.
        assertTrue(out.endsWith("use MAIN_HAND CONSUME\noff hand minecraft:air x0\n"), out);
    }

    @Test
    void noCarcassIsPlacedOnOtherButchersDelightBlocksNorAChickenOnAHookNorOnASideFace() throws Exception {
        Game game = Game.start(dir);
        game.run("setblock 2 64 2 minecraft:stone", "hold butchersdelight:deadchiken");
        // The east side face of the stone gives PASS and nothing appears above it, so only a top
        // face takes a lying carcass.
        assertEquals("use PASS\n", game.run("use 2 64 2 east"));
        assertEquals("block 2 65 2 minecraft:air\n", game.run("block 2 65 2"));
        game.run("setblock 0 64 0 butchersdelight:roaster", "hold butchersdelight:dead_cow");
        // The roaster is a ButchersDelight block, so the cow is not placed on it.
        assertEquals("use PASS\n", game.run("use 0 64 0"));
        // ButchersDelight's own chicken procedure would lay it on top of the hook, were it not switched off.
        game.run("setblock 1 64 1 butchersdelight:hook", "hold butchersdelight:deadchiken");
        assertEquals("use PASS\n", game.run("use 1 64 1"));
        assertEquals("main hand butchersdelight:deadchiken x1\n", game.run("hold butchersdelight:deadchiken"));
        assertEquals("block 1 65 1 minecraft:air\n", game.run("block 1 65 1"));
    }

    @Test
    void carcassDataIsCheckedAtStartAndAfterAReload() throws Exception {
        // Entries come from a data pack folder. The three files give an unknown block, a block
        // outside the #bdlootfix:carcasses tag, and an entry with no item key.
        Path entries = dir.resolve("datapacks/test/data/test/bdlootfix/carcass");
        Game.write(entries.resolve("nothing.json"), "{\"block\": \"test:nothing\", \"item\": \"butchersdelight:dead_cow\"}");
        Game.write(entries.resolve("stone.json"), "{\"block\": \"minecraft:stone\", \"item\": \"butchersdelight:deadchiken\"}");
        Game.write(entries.resolve("no_item.json"), "{\"block\": \"butchersdelight:deadcowblock\"}");
        Game game = Game.start(dir);
        assertTrue(game.log.toString().contains("Carcass data references unknown block test:nothing"), game.log.toString());
        assertTrue(game.log.toString().contains("Carcass data for block minecraft:stone is not in #bdlootfix:carcasses"));
        // The entry without an item is reported by its id, in a message that does not start with
        // "[BDLootFix] Carcass", so it adds nothing to the count below.
        assertTrue(game.log.toString().contains("Skipped bdlootfix:carcass entry test:no_item"));
        // A split with limit -1 gives one piece more than there are matches. Two matches means one
        // message each for the unknown block and the untagged block.
        assertEquals(2, game.log.toString().split("\\[BDLootFix] Carcass", -1).length - 1, game.log.toString());
        Game.write(entries.resolve("nowhere.json"), "{\"block\": \"test:nowhere\", \"item\": \"butchersdelight:dead_cow\"}");
        game.run("reload");
        // The reload reads all four files again: the two old problems plus the new unknown block
        // add 3, for 5 in all. So the checks run on each reload, not only at start.
        assertEquals(5, game.log.toString().split("\\[BDLootFix] Carcass", -1).length - 1, game.log.toString());
        assertTrue(game.log.toString().contains("unknown block test:nowhere"));
    }
}
