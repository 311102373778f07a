package controller.routes;

import com.google.gson.JsonObject;

import controller.Controller;
import controller.Controller.Reply;

/** Server setup: the key request of each server type, by which the app tells the two apart. */
public class SetupRoutes implements Controller.Module {
    @Override
    public void register(Controller c) {
        // type 2: data.enToken
        c.route("GET", "/enclient/api/users/client/auth/generateKey", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("enToken", c.newEnToken());
            return Reply.json(Controller.ok(data));
        });
        // type 1: data is the key text
        c.route("GET", "/telnelio/api/client/auth/generateKey", r -> Reply.json(Controller.ok(c.newEnToken())));
    }
}
