package net.wt.gate.main.data.event;

import net.wt.gate.common.libs.eventbus.BaseEvent;

/**
 * Event carrying the user's answer to a family invite; accept is true when the invite is accepted.
 */
public class AnswerFamilyInvite extends BaseEvent {

    public boolean accept;

    public AnswerFamilyInvite(boolean accept){
        this.accept = accept;
    }

}
