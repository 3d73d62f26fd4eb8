package unnamed

import org.json.JSONObject

/** A request's JSON body, from name-value pairs. */
class JsonParams(vararg params: Pair<String, Any?>) : JSONObject(params.toMap())
