/*
 * Maps each ping-timer tick to a new, unsent ping call, reading the manager's service field on
 * every tick so a reconfigured service is picked up; the tick value is ignored.
 */
package io.dorlevia.android.avs.api.client;

import okhttp3.ResponseBody;

import io.reactivex.functions.Function;

final class DownchannelPingFunction
  implements Function<Object, retrofit2.Call<ResponseBody>>
{
  private final DownchannelManager downchannel;

  DownchannelPingFunction(DownchannelManager downchannel)
  {
    this.downchannel = downchannel;
  }

  @Override
  public final retrofit2.Call<ResponseBody> apply(Object t)
    throws Exception
  {
    return downchannel.service.ping();
  }
}
