// Stand-in for the Umeng update SDK class com.umeng.update.UpdateResponse (not served by any
// registry). The stand-in update check never finds an update, so this carries nothing.
package com.umeng.update;

public class UpdateResponse {
}
