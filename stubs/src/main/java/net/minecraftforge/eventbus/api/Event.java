// Stand-in for Forge's Event (stubs/): the base of every event. Nothing in the stand-in cancels an
// event, so there is no cancelled state.
package net.minecraftforge.eventbus.api;

public class Event {
}
