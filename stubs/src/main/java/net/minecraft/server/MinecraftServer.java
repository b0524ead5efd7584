// Stand-in for Minecraft's MinecraftServer (stubs/): the overworld, the nether and the end, the
// player list, the command dispatcher and the tick loop; not a game server (no network, no saves).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final List<String> consoleLines = new ArrayList<>();
    private final Thread serverThread = Thread.currentThread();
    private int tickCount;

    /** Starts the server on the calling thread, which becomes the server thread. */
    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, Biome.holder("plains")));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, Biome.holder("nether_wastes")));
        levels.put(Level.END, new ServerLevel(this, Level.END, Biome.holder("the_end")));
        ServerLifecycleHooks.setServer(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getPlayerNames */
    public String[] m_7641_() {
        return playerList.m_11314_().stream().map(p -> p.m_7755_().getString()).toArray(String[]::new);
    }

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public Commands getCommands() {
        return commands;
    }

    /** Runs the task on the server thread: now when called there, else at the next tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    /** One server tick: queued tasks, the tick events and every entity of every level. */
    public void tickServer() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels.values()) {
            for (Entity entity : new ArrayList<>(level.getEntities())) {
                entity.tick();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Prints a line on the server console; the lines are kept for whoever reads the console. */
    public void log(String line) {
        consoleLines.add(line);
        System.out.println(line);
    }

    public List<String> consoleLines() {
        return consoleLines;
    }
}
